/*
 * Builds an ExportRepositoryImpl for Dagger from an application Context, a preferences DataStore
 * and a set of Exporter instances. get() reads the three providers in constructor order and passes
 * the results to newInstance, which only calls the constructor; create is the static entry point
 * that wraps the providers. The qualifier metadata marks the Context parameter as the one bound
 * under the Hilt ApplicationContext qualifier.
 */
package com.pririlin.fields.data.repository;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import export.Exporter;

import javax.inject.Provider;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ExportRepositoryFactory implements Factory<ExportRepositoryImpl> {
  public final Provider<Context> appContext;

  public final Provider<DataStore<Preferences>> dataStore;

  /**
   * The whole set comes from one provider, so get() passes on whatever set that provider returns
   * at the moment of the call.
   */
  public final Provider<Set<Exporter>> exporters;

  public ExportRepositoryFactory(Provider<Context> appContext,
      Provider<DataStore<Preferences>> dataStore, Provider<Set<Exporter>> exporters) {
    this.appContext = appContext;
    this.dataStore = dataStore;
    this.exporters = exporters;
  }

  @Override
  public ExportRepositoryImpl get() {
    return newInstance(appContext.get(), dataStore.get(), exporters.get());
  }

  public static ExportRepositoryFactory create(Provider<Context> appContext,
      Provider<DataStore<Preferences>> dataStore, Provider<Set<Exporter>> exporters) {
    return new ExportRepositoryFactory(appContext, dataStore, exporters);
  }

  public static ExportRepositoryImpl newInstance(Context appContext, DataStore<Preferences> dataStore, Set<Exporter> exporters) {
    return new ExportRepositoryImpl(appContext, dataStore, exporters);
  }
}
