/*
 * Hands SurveyPointDao to injection sites using DatabaseModule.INSTANCE and the AppDatabase that
 * databaseProvider returns.
 */
package app.di2;

import app.database.SurveyPointDao;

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
public final class SurveyPointDaoFactory implements Factory<SurveyPointDao> {
  public final Provider<AppDatabase> databaseProvider;

  public SurveyPointDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SurveyPointDao get() {
    // The factory is unscoped, so every get() resolves the database again and asks the module for
    // the DAO anew.
    return provideSurveyPointDao(databaseProvider.get());
  }

  public static SurveyPointDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new SurveyPointDaoFactory(databaseProvider);
  }

  public static SurveyPointDao provideSurveyPointDao(AppDatabase database) {
    // A null DAO from the module is rejected with NullPointerException by checkNotNullFromProvides
    // before injection.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSurveyPointDao(database));
  }
}
