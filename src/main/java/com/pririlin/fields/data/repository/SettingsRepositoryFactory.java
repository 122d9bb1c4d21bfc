/*
 * Builds a SettingsRepositoryImpl for Dagger from a preferences DataStore, an NtripProfileDao and
 * an application Context. get() reads the three providers in that order and forwards the values to
 * newInstance, which only calls the constructor; create wraps the providers. The qualifier
 * metadata marks the Context as the ApplicationContext-qualified binding.
 */
package com.pririlin.fields.data.repository;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.database.NtripProfileDao;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SettingsRepositoryFactory implements Factory<SettingsRepositoryImpl> {
  public final Provider<DataStore<Preferences>> dataStore;

  public final Provider<NtripProfileDao> ntripProfileDao;

  public final Provider<Context> appContext;

  public SettingsRepositoryFactory(Provider<DataStore<Preferences>> dataStore,
      Provider<NtripProfileDao> ntripProfileDao, Provider<Context> appContext) {
    this.dataStore = dataStore;
    this.ntripProfileDao = ntripProfileDao;
    this.appContext = appContext;
  }

  @Override
  public SettingsRepositoryImpl get() {
    // No scope is recorded, so each get() call builds a new repository, while sharing of the
    // dependencies is decided by their own providers.
    return newInstance(dataStore.get(), ntripProfileDao.get(), appContext.get());
  }

  public static SettingsRepositoryFactory create(Provider<DataStore<Preferences>> dataStore,
      Provider<NtripProfileDao> ntripProfileDao, Provider<Context> appContext) {
    return new SettingsRepositoryFactory(dataStore, ntripProfileDao, appContext);
  }

  public static SettingsRepositoryImpl newInstance(DataStore<Preferences> dataStore,
      NtripProfileDao ntripProfileDao, Context appContext) {
    return new SettingsRepositoryImpl(dataStore, ntripProfileDao, appContext);
  }
}
