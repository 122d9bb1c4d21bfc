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

/**
 * Unscoped, so every get() builds a fresh ProjectRepositoryImpl. The database and DAOs come from
 * their own providers and may be shared across repositories.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProjectRepositoryFactory implements Factory<ProjectRepositoryImpl> {
  public final Provider<AppDatabase> appDatabase;

  public final Provider<ProjectDao> projectFileStore;

  public final Provider<PolygonObjectDao> projectSerializer;

  public final Provider<SurveyPointDao> projectAssetStore;

  public final Provider<ExportRecordDao> projectMetadataStore;

  /**
   * The parameters are passed through by position, and their types fix the order: AppDatabase,
   * ProjectDao, PolygonObjectDao, SurveyPointDao, ExportRecordDao.
   */
  public ProjectRepositoryFactory(Provider<AppDatabase> appDatabase,
      Provider<ProjectDao> projectFileStore, Provider<PolygonObjectDao> projectSerializer,
      Provider<SurveyPointDao> projectAssetStore, Provider<ExportRecordDao> projectMetadataStore) {
    this.appDatabase = appDatabase;
    this.projectFileStore = projectFileStore;
    this.projectSerializer = projectSerializer;
    this.projectAssetStore = projectAssetStore;
    this.projectMetadataStore = projectMetadataStore;
  }

  @Override
  public ProjectRepositoryImpl get() {
    // Each provider is called once per get(), in the order ProjectRepositoryImpl's constructor
    // expects.
    return newInstance(appDatabase.get(), projectFileStore.get(), projectSerializer.get(), projectAssetStore.get(), projectMetadataStore.get());
  }

  public static ProjectRepositoryFactory create(Provider<AppDatabase> appDatabase,
      Provider<ProjectDao> projectFileStore, Provider<PolygonObjectDao> projectSerializer,
      Provider<SurveyPointDao> projectAssetStore, Provider<ExportRecordDao> projectMetadataStore) {
    return new ProjectRepositoryFactory(appDatabase, projectFileStore, projectSerializer, projectAssetStore, projectMetadataStore);
  }

  public static ProjectRepositoryImpl newInstance(AppDatabase appDatabase,
      ProjectDao projectFileStore, PolygonObjectDao projectSerializer,
      SurveyPointDao projectAssetStore, ExportRecordDao projectMetadataStore) {
    return new ProjectRepositoryImpl(appDatabase, projectFileStore, projectSerializer, projectAssetStore, projectMetadataStore);
  }
}
