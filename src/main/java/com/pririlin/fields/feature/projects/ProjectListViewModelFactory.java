/*
 * Builds the project list view model from a Context, the drone repository, a MediaExporter, the
 * export use case and the start-or-resume-draft use case. create or the constructor stores one
 * provider for each. get asks all five for a value and passes them in constructor order to
 * newInstance, which calls the view model constructor. The ApplicationContext qualifier in the
 * annotation marks the context as the application context. With no scope recorded, each get
 * returns a new view model.
 */
package com.pririlin.fields.feature.projects;

import android.content.Context;

import com.pririlin.fields.domain.usecase.ExportProjectUseCase;
import com.pririlin.fields.domain.usecase.StartOrResumeDraftUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import drone.DroneRepository;
import drone.MediaExporter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ProjectListViewModelFactory implements Factory<ProjectListViewModel> {
  public final Provider<Context> contextProvider;

  public final Provider<DroneRepository> projectRepositoryProvider;

  public final Provider<MediaExporter> projectStoreProvider;

  public final Provider<ExportProjectUseCase> exportProjectUseCaseProvider;

  public final Provider<StartOrResumeDraftUseCase> startOrResumeDraftUseCaseProvider;

  public ProjectListViewModelFactory(Provider<Context> contextProvider,
      Provider<DroneRepository> projectRepositoryProvider,
      Provider<MediaExporter> projectStoreProvider,
      Provider<ExportProjectUseCase> exportProjectUseCaseProvider,
      Provider<StartOrResumeDraftUseCase> startOrResumeDraftUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.projectStoreProvider = projectStoreProvider;
    this.exportProjectUseCaseProvider = exportProjectUseCaseProvider;
    this.startOrResumeDraftUseCaseProvider = startOrResumeDraftUseCaseProvider;
  }

  @Override
  public ProjectListViewModel get() {
    // Each provider is queried once per call, so anything two view models share comes only from
    // what the providers return.
    return newInstance(contextProvider.get(), projectRepositoryProvider.get(), projectStoreProvider.get(), exportProjectUseCaseProvider.get(), startOrResumeDraftUseCaseProvider.get());
  }

  public static ProjectListViewModelFactory create(Provider<Context> contextProvider,
      Provider<DroneRepository> projectRepositoryProvider,
      Provider<MediaExporter> projectStoreProvider,
      Provider<ExportProjectUseCase> exportProjectUseCaseProvider,
      Provider<StartOrResumeDraftUseCase> startOrResumeDraftUseCaseProvider) {
    return new ProjectListViewModelFactory(contextProvider, projectRepositoryProvider, projectStoreProvider, exportProjectUseCaseProvider, startOrResumeDraftUseCaseProvider);
  }

  /**
   * The direct construction path for callers with instances already in hand. get funnels through
   * it, so both paths build the view model the same way.
   */
  public static ProjectListViewModel newInstance(Context context,
      DroneRepository projectRepository, MediaExporter projectStore,
      ExportProjectUseCase exportProjectUseCase,
      StartOrResumeDraftUseCase startOrResumeDraftUseCase) {
    return new ProjectListViewModel(context, projectRepository, projectStore, exportProjectUseCase, startOrResumeDraftUseCase);
  }
}
