/*
 * Supplies ExportRecordDao to the dependency graph by asking DatabaseModule.INSTANCE for it, using
 * the AppDatabase that databaseProvider returns. No scope is declared, so every get() goes back to
 * the database provider and the module. Whether the database itself is shared depends on how that
 * provider is scoped. A null DAO is rejected with NullPointerException.
 */
package app.di2;

import app.database.ExportRecordDao;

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
public final class ExportRecordDaoFactory implements Factory<ExportRecordDao> {
  public final Provider<AppDatabase> databaseProvider;

  public ExportRecordDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ExportRecordDao get() {
    return provideExportRecordDao(databaseProvider.get());
  }

  public static ExportRecordDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new ExportRecordDaoFactory(databaseProvider);
  }

  public static ExportRecordDao provideExportRecordDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideExportRecordDao(database));
  }
}
