/*
 * Supplies the Preferences DataStore to the dependency graph, built from the application Context
 * through DataStoreModule.INSTANCE. get() fetches a Context from contextProvider and delegates to
 * the static provideDataStore. The Singleton scope metadata means Dagger keeps one store per
 * component, so callers share one instance instead of getting a new one on every get() call.
 */
package app.di2;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import com.pririlin.fields.data.di.DataStoreModule;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class DataStoreFactory implements Factory<DataStore<Preferences>> {
  public final Provider<Context> contextProvider;

  public DataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideDataStore(contextProvider.get());
  }

  public static DataStoreFactory create(Provider<Context> contextProvider) {
    return new DataStoreFactory(contextProvider);
  }

  /**
   * A null result from the module is rejected with NullPointerException by
   * checkNotNullFromProvides instead of being injected.
   */
  public static DataStore<Preferences> provideDataStore(Context context) {
    // Building the store is left entirely to DataStoreModule.INSTANCE; this method adds no
    // settings of its own.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideSettingsDataStore(context));
  }
}
