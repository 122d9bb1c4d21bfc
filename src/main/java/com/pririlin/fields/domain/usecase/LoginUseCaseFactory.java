/*
 * Builds a LoginUseCase for Dagger from a MessageChannel held as authRepository and a
 * HomePointProvider held as licenseRepository. get() resolves the two providers in that order and
 * forwards them to newInstance, which calls the constructor; create wraps the providers in a new
 * factory.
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
public final class LoginUseCaseFactory implements Factory<LoginUseCase> {
  public final Provider<MessageChannel> authRepository;

  public final Provider<HomePointProvider> licenseRepository;

  public LoginUseCaseFactory(Provider<MessageChannel> authRepository,
      Provider<HomePointProvider> licenseRepository) {
    this.authRepository = authRepository;
    this.licenseRepository = licenseRepository;
  }

  @Override
  public LoginUseCase get() {
    // No scope is recorded, so each call builds a new use case around whatever the providers
    // return.
    return newInstance(authRepository.get(), licenseRepository.get());
  }

  public static LoginUseCaseFactory create(Provider<MessageChannel> authRepository,
      Provider<HomePointProvider> licenseRepository) {
    return new LoginUseCaseFactory(authRepository, licenseRepository);
  }

  public static LoginUseCase newInstance(MessageChannel authRepository,
      HomePointProvider licenseRepository) {
    return new LoginUseCase(authRepository, licenseRepository);
  }
}
