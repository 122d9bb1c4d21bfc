/*
 * Provides PolygonObjectDao to injection sites. get() takes the AppDatabase from databaseProvider
 * and passes it to the static providePolygonObjectDao, which delegates to DatabaseModule.INSTANCE.
 * With empty scope metadata the factory caches nothing, so each call repeats that lookup.
 */
package app.di2;

import app.database.PolygonObjectDao;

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
public final class PolygonObjectDaoFactory implements Factory<PolygonObjectDao> {
  public final Provider<AppDatabase> databaseProvider;

  public PolygonObjectDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PolygonObjectDao get() {
    return providePolygonObjectDao(databaseProvider.get());
  }

  public static PolygonObjectDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new PolygonObjectDaoFactory(databaseProvider);
  }

  public static PolygonObjectDao providePolygonObjectDao(AppDatabase database) {
    // A null DAO from the module makes checkNotNullFromProvides throw NullPointerException rather
    // than letting it reach a consumer.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePolygonObjectDao(database));
  }
}
