package com.pririlin.fields.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import drone.HomePointProvider;
import drone.MessageChannel;

import inject.InstanceProvider;

/**
 * Unscoped and built from the same two dependency types as LoginUseCaseFactory; each get() yields
 * a new LogoutUseCase.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogoutUseCaseFactory implements Factory<LogoutUseCase> {
  public final InstanceProvider<MessageChannel> authRepository;

  public final InstanceProvider<HomePointProvider> licenseRepository;

  public LogoutUseCaseFactory(InstanceProvider<MessageChannel> authRepository,
      InstanceProvider<HomePointProvider> licenseRepository) {
    this.authRepository = authRepository;
    this.licenseRepository = licenseRepository;
  }

  @Override
  public LogoutUseCase get() {
    // The MessageChannel goes first and the HomePointProvider second, as LogoutUseCase's
    // constructor expects.
    return newInstance(authRepository.get(), licenseRepository.get());
  }

  public static LogoutUseCaseFactory create(InstanceProvider<MessageChannel> authRepository,
      InstanceProvider<HomePointProvider> licenseRepository) {
    return new LogoutUseCaseFactory(authRepository, licenseRepository);
  }

  public static LogoutUseCase newInstance(MessageChannel authRepository,
      HomePointProvider licenseRepository) {
    return new LogoutUseCase(authRepository, licenseRepository);
  }
}
