/*
 * Hands out NtripProfileDao objects obtained from DatabaseModule.INSTANCE for the AppDatabase that
 * databaseProvider yields.
 */
package app.di2;

import app.database.NtripProfileDao;

import com.pririlin.fields.core.database.AppDatabase;
import com.pririlin.fields.data.di.DatabaseModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NtripProfileDaoFactory implements Factory<NtripProfileDao> {
  public final Provider<AppDatabase> databaseProvider;

  public NtripProfileDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NtripProfileDao get() {
    // The factory is unscoped, so each get() asks databaseProvider for the database again and
    // fetches a fresh DAO reference from the module.
    return provideNtripProfileDao(databaseProvider.get());
  }

  public static NtripProfileDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new NtripProfileDaoFactory(databaseProvider);
  }

  public static NtripProfileDao provideNtripProfileDao(AppDatabase database) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // injection fails early.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideNtripProfileDao(database));
  }
}
