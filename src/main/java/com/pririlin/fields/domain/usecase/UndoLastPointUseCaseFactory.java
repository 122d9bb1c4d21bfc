/*
 * Produces UndoLastPointUseCase objects. create stores a repository provider, and get pulls a
 * repository from it on each call and passes it to newInstance, which calls the use case
 * constructor. No scope is recorded here, so each get result is a distinct object.
 */
package com.pririlin.fields.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import drone.DroneRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UndoLastPointUseCaseFactory implements Factory<UndoLastPointUseCase> {
  /**
   * Read on every get call and never replaced.
   */
  public final Provider<DroneRepository> projectRepositoryProvider;

  public UndoLastPointUseCaseFactory(Provider<DroneRepository> projectRepositoryProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
  }

  @Override
  public UndoLastPointUseCase get() {
    return newInstance(projectRepositoryProvider.get());
  }

  public static UndoLastPointUseCaseFactory create(
      Provider<DroneRepository> projectRepositoryProvider) {
    return new UndoLastPointUseCaseFactory(projectRepositoryProvider);
  }

  public static UndoLastPointUseCase newInstance(DroneRepository projectRepository) {
    return new UndoLastPointUseCase(projectRepository);
  }
}
