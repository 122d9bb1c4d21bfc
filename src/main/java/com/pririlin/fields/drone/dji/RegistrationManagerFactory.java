/*
 * Builds the registration manager from an Android Context, which it takes from the stored provider
 * on each get and passes to newInstance. The recorded ApplicationContext qualifier marks that
 * dependency as the application-wide context. The Singleton scope is left to the component,
 * because get alone returns a new manager on every call.
 */
package com.pririlin.fields.drone.dji;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class RegistrationManagerFactory implements Factory<DjiRegistrationManager> {
  private final Provider<Context> contextProvider;

  public RegistrationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DjiRegistrationManager get() {
    return newInstance(contextProvider.get());
  }

  public static RegistrationManagerFactory create(Provider<Context> contextProvider) {
    return new RegistrationManagerFactory(contextProvider);
  }

  public static DjiRegistrationManager newInstance(Context context) {
    return new DjiRegistrationManager(context);
  }
}
