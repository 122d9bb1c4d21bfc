package com.pririlin.fields.feature.settings;

import com.pririlin.fields.domain.usecase.LogoutUseCase;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.e_2;
import dagger.internal.w_2;

import drone.DroneApi;
import drone.HomePointProvider;
import drone.MessageChannel;
import drone.WaypointStore;

/**
 * Builds a SettingsViewModel from five held dependency sources. Each dependency has a distinct
 * type, so an argument put in the wrong place fails to compile rather than silently miswiring.
 */
@e_2
@QualifierMetadata
@w_2
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  public final k1.c_2<WaypointStore> repositoryProvider;

  public final k1.c_2<DroneApi> preferencesProvider;

  public final k1.c_2<MessageChannel> authProvider;

  public final k1.c_2<HomePointProvider> sessionProvider;

  public final k1.c_2<LogoutUseCase> logoutUseCaseProvider;

  /**
   * Stores the sources as given. Nothing is fetched until get() runs.
   */
  public SettingsViewModelFactory(k1.c_2<WaypointStore> repositoryProvider,
      k1.c_2<DroneApi> preferencesProvider, k1.c_2<MessageChannel> authProvider,
      k1.c_2<HomePointProvider> sessionProvider, k1.c_2<LogoutUseCase> logoutUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  /**
   * Every call fetches all five dependencies, left to right in argument order, and returns a new
   * view model. Nothing is cached here.
   */
  @Override
  public SettingsViewModel get() {
    return newInstance(repositoryProvider.get(), preferencesProvider.get(), authProvider.get(), sessionProvider.get(), logoutUseCaseProvider.get());
  }

  public static SettingsViewModelFactory create(k1.c_2<WaypointStore> repositoryProvider,
      k1.c_2<DroneApi> preferencesProvider, k1.c_2<MessageChannel> authProvider,
      k1.c_2<HomePointProvider> sessionProvider,
      k1.c_2<LogoutUseCase> logoutUseCaseProvider) {
    return new SettingsViewModelFactory(repositoryProvider, preferencesProvider, authProvider, sessionProvider, logoutUseCaseProvider);
  }

  /**
   * Argument position, not parameter name, decides which dependency lands in each constructor
   * slot.
   */
  public static SettingsViewModel newInstance(WaypointStore repository, DroneApi preferences,
      MessageChannel auth, HomePointProvider session, LogoutUseCase logoutUseCase) {
    return new SettingsViewModel(repository, preferences, auth, session, logoutUseCase);
  }
}
