/*
 * Builds the field detail view model from five dependencies: a SavedStateHandle, a Context, the
 * drone repository, a MediaExporter and the export use case. The component creates this factory
 * with one provider per dependency. get resolves all five and passes them to newInstance, which
 * calls the view model constructor. The recorded ApplicationContext qualifier marks the context
 * dependency as the application context. Nothing is cached, so each get returns a new view model.
 */
package com.pririlin.fields.feature.projects;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.pririlin.fields.domain.usecase.ExportProjectUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import drone.DroneRepository;
import drone.MediaExporter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class FieldDetailViewModelFactory implements Factory<FieldDetailViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<Context> contextProvider;

  public final Provider<DroneRepository> projectRepositoryProvider;

  public final Provider<MediaExporter> projectStoreProvider;

  public final Provider<ExportProjectUseCase> exportProjectUseCaseProvider;

  public FieldDetailViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider, Provider<DroneRepository> projectRepositoryProvider,
      Provider<MediaExporter> projectStoreProvider,
      Provider<ExportProjectUseCase> exportProjectUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.projectStoreProvider = projectStoreProvider;
    this.exportProjectUseCaseProvider = exportProjectUseCaseProvider;
  }

  @Override
  public FieldDetailViewModel get() {
    // Asks each of the five providers once per call, in parameter order, so whether view models
    // share a repository or exporter depends on those providers.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), projectRepositoryProvider.get(), projectStoreProvider.get(), exportProjectUseCaseProvider.get());
  }

  public static FieldDetailViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<DroneRepository> projectRepositoryProvider,
      Provider<MediaExporter> projectStoreProvider,
      Provider<ExportProjectUseCase> exportProjectUseCaseProvider) {
    return new FieldDetailViewModelFactory(savedStateHandleProvider, contextProvider, projectRepositoryProvider, projectStoreProvider, exportProjectUseCaseProvider);
  }

  /**
   * Takes ready instances instead of providers, for building the view model outside the component.
   */
  public static FieldDetailViewModel newInstance(SavedStateHandle savedStateHandle, Context context,
      DroneRepository projectRepository, MediaExporter projectStore,
      ExportProjectUseCase exportProjectUseCase) {
    return new FieldDetailViewModel(savedStateHandle, context, projectRepository, projectStore, exportProjectUseCase);
  }
}
