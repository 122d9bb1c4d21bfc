/*
 * Provides ProjectDao by asking DatabaseModule.INSTANCE for it from the AppDatabase supplied by
 * databaseProvider. The static provideProjectDao can be called directly with a database, while
 * get() first resolves one from the provider.
 */
package app.di2;

import app.database.ProjectDao;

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
public final class ProjectDaoFactory implements Factory<ProjectDao> {
  public final Provider<AppDatabase> databaseProvider;

  public ProjectDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProjectDao get() {
    return provideProjectDao(databaseProvider.get());
  }

  public static ProjectDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new ProjectDaoFactory(databaseProvider);
  }

  public static ProjectDao provideProjectDao(AppDatabase database) {
    // Nothing is cached here: each call reaches the module again, and checkNotNullFromProvides
    // turns a null result into NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideProjectDao(database));
  }
}
