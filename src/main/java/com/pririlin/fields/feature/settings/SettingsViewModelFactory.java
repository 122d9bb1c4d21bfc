/*
 * Dagger factory for SettingsViewModel. It holds five providers, and each get call draws one
 * object from every provider and passes them to newInstance, which runs the SettingsViewModel
 * constructor. Of the two static entry points, create builds the factory and newInstance builds a
 * view model from dependencies that are already in hand.
 */
package com.pririlin.fields.feature.settings;

import com.pririlin.fields.domain.usecase.LogoutUseCase;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;

import drone.DroneApi;
import drone.HomePointProvider;
import drone.MessageChannel;
import drone.WaypointStore;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  /**
   * Going by type, repositoryProvider supplies the WaypointStore, preferencesProvider the
   * DroneApi, authProvider the MessageChannel and sessionProvider the HomePointProvider.
   */
  public final javax.inject.Provider<WaypointStore> repositoryProvider;

  public final javax.inject.Provider<DroneApi> preferencesProvider;

  public final javax.inject.Provider<MessageChannel> authProvider;

  public final javax.inject.Provider<HomePointProvider> sessionProvider;

  public final javax.inject.Provider<LogoutUseCase> logoutUseCaseProvider;

  public SettingsViewModelFactory(javax.inject.Provider<WaypointStore> repositoryProvider,
      javax.inject.Provider<DroneApi> preferencesProvider, javax.inject.Provider<MessageChannel> authProvider,
      javax.inject.Provider<HomePointProvider> sessionProvider, javax.inject.Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The providers are called once per get, in constructor order. Whether that yields fresh
    // objects or shared ones depends on how each dependency is bound, not on this factory.
    return newInstance(repositoryProvider.get(), preferencesProvider.get(), authProvider.get(), sessionProvider.get(), logoutUseCaseProvider.get());
  }

  public static SettingsViewModelFactory create(javax.inject.Provider<WaypointStore> repositoryProvider,
      javax.inject.Provider<DroneApi> preferencesProvider, javax.inject.Provider<MessageChannel> authProvider,
      javax.inject.Provider<HomePointProvider> sessionProvider,
      javax.inject.Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new SettingsViewModelFactory(repositoryProvider, preferencesProvider, authProvider, sessionProvider, logoutUseCaseProvider);
  }

  public static SettingsViewModel newInstance(WaypointStore repository, DroneApi preferences,
      MessageChannel auth, HomePointProvider session, LogoutUseCase logoutUseCase) {
    return new SettingsViewModel(repository, preferences, auth, session, logoutUseCase);
  }
}
