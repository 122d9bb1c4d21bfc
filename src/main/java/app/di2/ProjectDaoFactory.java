package app.di2;

import app.database.ProjectDao;

import com.pririlin.fields.core.database.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import inject.InstanceProvider;

/**
 * Unscoped: each get() re-reads the database provider and builds a new ProjectDao from whichever
 * database it returns.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProjectDaoFactory implements Factory<ProjectDao> {
  public final InstanceProvider<AppDatabase> databaseProvider;

  public ProjectDaoFactory(InstanceProvider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProjectDao get() {
    return provideProjectDao(databaseProvider.get());
  }

  public static ProjectDaoFactory create(InstanceProvider<AppDatabase> databaseProvider) {
    return new ProjectDaoFactory(databaseProvider);
  }

  public static ProjectDao provideProjectDao(AppDatabase database) {
    // How the DAO is obtained is decided in DatabaseModule.INSTANCE, so changes belong there.
    return Preconditions.f(DatabaseModule.INSTANCE.provideProjectDao(database));
  }
}
