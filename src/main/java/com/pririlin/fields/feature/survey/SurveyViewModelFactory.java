/*
 * Dagger factory that builds SurveyViewModel from eighteen providers: a SavedStateHandle, a
 * Context, twelve survey use cases and four objects from the drone package. get asks each provider
 * for one object, in constructor order, and passes them to newInstance, which calls the
 * SurveyViewModel constructor in that same order. create only wraps the constructor, and
 * newInstance lets code that already holds the dependencies skip the providers.
 */
package com.pririlin.fields.feature.survey;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.pririlin.fields.domain.usecase.AddPointUseCase;
import com.pririlin.fields.domain.usecase.CanMarkPointUseCase;
import com.pririlin.fields.domain.usecase.CloseActiveObjectUseCase;
import com.pririlin.fields.domain.usecase.FinalizeSurveyUseCase;
import com.pririlin.fields.domain.usecase.MarkCircularObstacleUseCase;
import com.pririlin.fields.domain.usecase.PrepareSaveUseCase;
import com.pririlin.fields.domain.usecase.StartNewNoSprayZoneUseCase;
import com.pririlin.fields.domain.usecase.StartNewObstacleUseCase;
import com.pririlin.fields.domain.usecase.StartNewPathUseCase;
import com.pririlin.fields.domain.usecase.StartOrResumeDraftUseCase;
import com.pririlin.fields.domain.usecase.SwitchActiveObjectUseCase;
import com.pririlin.fields.domain.usecase.UndoLastPointUseCase;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import drone.DroneApi;
import drone.DroneRepository;
import drone.HomePointProvider;
import drone.WaypointStore;

/**
 * The qualifier metadata records that a dependency carries Hilt's ApplicationContext qualifier.
 * Context is the only type here it can apply to, so contextProvider yields the application
 * context, not an Activity.
 */
@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class SurveyViewModelFactory implements Factory<SurveyViewModel> {
  /**
   * Inside ViewModelComponent, Hilt supplies a SavedStateHandle that belongs to the view model
   * being created.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<Context> contextProvider;

  /**
   * Going by type, repositoryProvider supplies the DroneRepository, locationProvider the DroneApi
   * and preferencesProvider the WaypointStore.
   */
  public final Provider<DroneRepository> repositoryProvider;

  public final Provider<DroneApi> locationProvider;

  public final Provider<WaypointStore> preferencesProvider;

  /**
   * The twelve use-case providers run from canMarkPointProvider to startOrResumeDraftProvider. get
   * reads them in this declared order, which matches the SurveyViewModel constructor's parameter
   * order.
   */
  public final Provider<CanMarkPointUseCase> canMarkPointProvider;

  public final Provider<AddPointUseCase> addPointProvider;

  public final Provider<MarkCircularObstacleUseCase> markCircularObstacleProvider;

  public final Provider<StartNewObstacleUseCase> startNewObstacleProvider;

  public final Provider<StartNewNoSprayZoneUseCase> startNewNoSprayZoneProvider;

  public final Provider<StartNewPathUseCase> startNewPathProvider;

  public final Provider<SwitchActiveObjectUseCase> switchActiveObjectProvider;

  public final Provider<UndoLastPointUseCase> undoLastPointProvider;

  public final Provider<PrepareSaveUseCase> prepareSaveProvider;

  public final Provider<FinalizeSurveyUseCase> finalizeSurveyProvider;

  public final Provider<CloseActiveObjectUseCase> closeActiveObjectProvider;

  public final Provider<StartOrResumeDraftUseCase> startOrResumeDraftProvider;

  /**
   * homePointProvider comes last in the field list and in every argument list. Adding a dependency
   * means extending the constructor, create, get and newInstance together while keeping one shared
   * order, because a slip between two same-typed arguments would still compile.
   */
  public final Provider<HomePointProvider> homePointProvider;

  /**
   * Only stores the providers; nothing is requested from them until get runs, so building the
   * factory creates none of the dependencies.
   */
  public SurveyViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider, Provider<DroneRepository> repositoryProvider,
      Provider<DroneApi> locationProvider, Provider<WaypointStore> preferencesProvider,
      Provider<CanMarkPointUseCase> canMarkPointProvider,
      Provider<AddPointUseCase> addPointProvider,
      Provider<MarkCircularObstacleUseCase> markCircularObstacleProvider,
      Provider<StartNewObstacleUseCase> startNewObstacleProvider,
      Provider<StartNewNoSprayZoneUseCase> startNewNoSprayZoneProvider,
      Provider<StartNewPathUseCase> startNewPathProvider,
      Provider<SwitchActiveObjectUseCase> switchActiveObjectProvider,
      Provider<UndoLastPointUseCase> undoLastPointProvider,
      Provider<PrepareSaveUseCase> prepareSaveProvider,
      Provider<FinalizeSurveyUseCase> finalizeSurveyProvider,
      Provider<CloseActiveObjectUseCase> closeActiveObjectProvider,
      Provider<StartOrResumeDraftUseCase> startOrResumeDraftProvider,
      Provider<HomePointProvider> homePointProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.locationProvider = locationProvider;
    this.preferencesProvider = preferencesProvider;
    this.canMarkPointProvider = canMarkPointProvider;
    this.addPointProvider = addPointProvider;
    this.markCircularObstacleProvider = markCircularObstacleProvider;
    this.startNewObstacleProvider = startNewObstacleProvider;
    this.startNewNoSprayZoneProvider = startNewNoSprayZoneProvider;
    this.startNewPathProvider = startNewPathProvider;
    this.switchActiveObjectProvider = switchActiveObjectProvider;
    this.undoLastPointProvider = undoLastPointProvider;
    this.prepareSaveProvider = prepareSaveProvider;
    this.finalizeSurveyProvider = finalizeSurveyProvider;
    this.closeActiveObjectProvider = closeActiveObjectProvider;
    this.startOrResumeDraftProvider = startOrResumeDraftProvider;
    this.homePointProvider = homePointProvider;
  }

  @Override
  public SurveyViewModel get() {
    // Each get asks all eighteen providers once, so every call may build new use-case objects
    // unless their bindings are scoped. The view model receives them in the exact order
    // newInstance declares.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), repositoryProvider.get(), locationProvider.get(), preferencesProvider.get(), canMarkPointProvider.get(), addPointProvider.get(), markCircularObstacleProvider.get(), startNewObstacleProvider.get(), startNewNoSprayZoneProvider.get(), startNewPathProvider.get(), switchActiveObjectProvider.get(), undoLastPointProvider.get(), prepareSaveProvider.get(), finalizeSurveyProvider.get(), closeActiveObjectProvider.get(), startOrResumeDraftProvider.get(), homePointProvider.get());
  }

  public static SurveyViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<DroneRepository> repositoryProvider, Provider<DroneApi> locationProvider,
      Provider<WaypointStore> preferencesProvider,
      Provider<CanMarkPointUseCase> canMarkPointProvider,
      Provider<AddPointUseCase> addPointProvider,
      Provider<MarkCircularObstacleUseCase> markCircularObstacleProvider,
      Provider<StartNewObstacleUseCase> startNewObstacleProvider,
      Provider<StartNewNoSprayZoneUseCase> startNewNoSprayZoneProvider,
      Provider<StartNewPathUseCase> startNewPathProvider,
      Provider<SwitchActiveObjectUseCase> switchActiveObjectProvider,
      Provider<UndoLastPointUseCase> undoLastPointProvider,
      Provider<PrepareSaveUseCase> prepareSaveProvider,
      Provider<FinalizeSurveyUseCase> finalizeSurveyProvider,
      Provider<CloseActiveObjectUseCase> closeActiveObjectProvider,
      Provider<StartOrResumeDraftUseCase> startOrResumeDraftProvider,
      Provider<HomePointProvider> homePointProvider) {
    // create just forwards the eighteen providers to the constructor in the same order.
    return new SurveyViewModelFactory(savedStateHandleProvider, contextProvider, repositoryProvider, locationProvider, preferencesProvider, canMarkPointProvider, addPointProvider, markCircularObstacleProvider, startNewObstacleProvider, startNewNoSprayZoneProvider, startNewPathProvider, switchActiveObjectProvider, undoLastPointProvider, prepareSaveProvider, finalizeSurveyProvider, closeActiveObjectProvider, startOrResumeDraftProvider, homePointProvider);
  }

  public static SurveyViewModel newInstance(SavedStateHandle savedStateHandle, Context context,
      DroneRepository repository, DroneApi location, WaypointStore preferences,
      CanMarkPointUseCase canMarkPoint, AddPointUseCase addPoint,
      MarkCircularObstacleUseCase markCircularObstacle,
      StartNewObstacleUseCase startNewObstacle,
      StartNewNoSprayZoneUseCase startNewNoSprayZone, StartNewPathUseCase startNewPath,
      SwitchActiveObjectUseCase switchActiveObject, UndoLastPointUseCase undoLastPoint,
      PrepareSaveUseCase prepareSave, FinalizeSurveyUseCase finalizeSurvey,
      CloseActiveObjectUseCase closeActiveObject, StartOrResumeDraftUseCase startOrResumeDraft,
      HomePointProvider homePoint) {
    // newInstance does nothing besides the constructor call, so any caller that already holds the
    // eighteen dependencies can build a view model through it without going through the providers.
    return new SurveyViewModel(savedStateHandle, context, repository, location, preferences, canMarkPoint, addPoint, markCircularObstacle, startNewObstacle, startNewNoSprayZone, startNewPath, switchActiveObject, undoLastPoint, prepareSave, finalizeSurvey, closeActiveObject, startOrResumeDraft, homePoint);
  }
}
