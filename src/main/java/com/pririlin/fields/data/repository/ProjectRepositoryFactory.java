/*
 * Builds a ProjectRepositoryImpl for Dagger from the AppDatabase and four DAOs for projects,
 * polygon objects, survey points and export records. get() resolves all five providers in
 * constructor order on every call and forwards them to newInstance, which only calls the
 * constructor, so each call produces a separate repository; create wraps the providers in a new
 * factory. The scope and qualifier metadata are empty, so no scope or binding qualifier applies
 * here.
 */
package com.pririlin.fields.data.repository;

import com.pririlin.fields.core.database.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.database.ExportRecordDao;
import app.database.PolygonObjectDao;
import app.database.ProjectDao;
import app.database.SurveyPointDao;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProjectRepositoryFactory implements Factory<ProjectRepositoryImpl> {
  /**
   * Passed alongside the DAOs, giving the repository the database object itself and not only its
   * individual data-access objects.
   */
  public final Provider<AppDatabase> appDatabase;

  public final Provider<ProjectDao> projectDao;

  public final Provider<PolygonObjectDao> polygonObjectDao;

  public final Provider<SurveyPointDao> surveyPointDao;

  public final Provider<ExportRecordDao> exportRecordDao;

  public ProjectRepositoryFactory(Provider<AppDatabase> appDatabase,
      Provider<ProjectDao> projectDao, Provider<PolygonObjectDao> polygonObjectDao,
      Provider<SurveyPointDao> surveyPointDao, Provider<ExportRecordDao> exportRecordDao) {
    this.appDatabase = appDatabase;
    this.projectDao = projectDao;
    this.polygonObjectDao = polygonObjectDao;
    this.surveyPointDao = surveyPointDao;
    this.exportRecordDao = exportRecordDao;
  }

  @Override
  public ProjectRepositoryImpl get() {
    // A provider that throws stops construction before the later providers are read.
    return newInstance(appDatabase.get(), projectDao.get(), polygonObjectDao.get(), surveyPointDao.get(), exportRecordDao.get());
  }

  public static ProjectRepositoryFactory create(Provider<AppDatabase> appDatabase,
      Provider<ProjectDao> projectDao, Provider<PolygonObjectDao> polygonObjectDao,
      Provider<SurveyPointDao> surveyPointDao, Provider<ExportRecordDao> exportRecordDao) {
    return new ProjectRepositoryFactory(appDatabase, projectDao, polygonObjectDao, surveyPointDao, exportRecordDao);
  }

  public static ProjectRepositoryImpl newInstance(AppDatabase appDatabase,
      ProjectDao projectDao, PolygonObjectDao polygonObjectDao,
      SurveyPointDao surveyPointDao, ExportRecordDao exportRecordDao) {
    return new ProjectRepositoryImpl(appDatabase, projectDao, polygonObjectDao, surveyPointDao, exportRecordDao);
  }
}
