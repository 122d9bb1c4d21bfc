/*
 * Builds the drone repository from a registration manager. get obtains the manager from the stored
 * provider and passes it to newInstance, which calls the repository constructor. The Singleton
 * scope recorded in the annotation is not applied by this class, because get builds a new
 * repository on each call. Keeping a single instance is left to whatever wraps this factory.
 */
package com.pririlin.fields.drone.dji;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DjiDroneRepositoryFactory implements Factory<DjiDroneRepository> {
  private final Provider<DjiRegistrationManager> registrationManagerProvider;

  public DjiDroneRepositoryFactory(
      Provider<DjiRegistrationManager> registrationManagerProvider) {
    this.registrationManagerProvider = registrationManagerProvider;
  }

  @Override
  public DjiDroneRepository get() {
    return newInstance(registrationManagerProvider.get());
  }

  public static DjiDroneRepositoryFactory create(
      Provider<DjiRegistrationManager> registrationManagerProvider) {
    return new DjiDroneRepositoryFactory(registrationManagerProvider);
  }

  public static DjiDroneRepository newInstance(DjiRegistrationManager registrationManager) {
    return new DjiDroneRepository(registrationManager);
  }
}
