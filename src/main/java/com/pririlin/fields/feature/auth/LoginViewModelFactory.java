/*
 * Builds the login view model from a login use case and a logout use case. The component passes
 * one provider for each into create or the constructor. get resolves both providers before calling
 * newInstance, which runs the view model constructor. No scope is recorded and nothing is cached,
 * so each get returns a new view model.
 */
package com.pririlin.fields.feature.auth;

import com.pririlin.fields.domain.usecase.LoginUseCase;
import com.pririlin.fields.domain.usecase.LogoutUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  public final Provider<LoginUseCase> loginUseCaseProvider;

  public final Provider<LogoutUseCase> logoutUseCaseProvider;

  public LoginViewModelFactory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public LoginViewModel get() {
    // The login provider is asked first, then the logout provider, matching the constructor's
    // argument order.
    return newInstance(loginUseCaseProvider.get(), logoutUseCaseProvider.get());
  }

  public static LoginViewModelFactory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new LoginViewModelFactory(loginUseCaseProvider, logoutUseCaseProvider);
  }

  public static LoginViewModel newInstance(LoginUseCase loginUseCase, LogoutUseCase logoutUseCase) {
    return new LoginViewModel(loginUseCase, logoutUseCase);
  }
}
