/*
 * Serves the key-set value for the project list view model. get delegates to
 * ProjectListViewModelEnabledModule, which returns true, and create returns the one instance kept
 * in InstanceHolder rather than building a new factory. The factory holds no state, so one shared
 * instance can serve every caller.
 */
package com.pririlin.fields.feature.projects;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ProjectListViewModelKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideProjectListViewModelEnabledKey();
  }

  public static ProjectListViewModelKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provideProjectListViewModelEnabledKey() {
    return ProjectListViewModelHiltModules.ProjectListViewModelEnabledModule.provideProjectListViewModelEnabled();
  }

  public static final class InstanceHolder {
    public static final ProjectListViewModelKeySetProvider INSTANCE = new ProjectListViewModelKeySetProvider();

    public static ProjectListViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
