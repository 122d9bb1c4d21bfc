/*
 * Builds a LogoutUseCase for Dagger from the same two dependency types the login factory takes: a
 * MessageChannel held as authRepository and a HomePointProvider held as licenseRepository. get()
 * resolves both providers in order and hands the values to newInstance, which calls the
 * constructor; create wraps the providers.
 */
package com.pririlin.fields.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import drone.HomePointProvider;
import drone.MessageChannel;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogoutUseCaseFactory implements Factory<LogoutUseCase> {
  public final Provider<MessageChannel> authRepository;

  public final Provider<HomePointProvider> licenseRepository;

  public LogoutUseCaseFactory(Provider<MessageChannel> authRepository,
      Provider<HomePointProvider> licenseRepository) {
    this.authRepository = authRepository;
    this.licenseRepository = licenseRepository;
  }

  @Override
  public LogoutUseCase get() {
    // Each call builds a separate use case, since no scope is recorded.
    return newInstance(authRepository.get(), licenseRepository.get());
  }

  public static LogoutUseCaseFactory create(Provider<MessageChannel> authRepository,
      Provider<HomePointProvider> licenseRepository) {
    return new LogoutUseCaseFactory(authRepository, licenseRepository);
  }

  public static LogoutUseCase newInstance(MessageChannel authRepository,
      HomePointProvider licenseRepository) {
    return new LogoutUseCase(authRepository, licenseRepository);
  }
}
