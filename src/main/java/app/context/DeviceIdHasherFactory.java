/*
 * Supplies DeviceIdHasher instances to the dependency graph, built from the application Context
 * that contextProvider yields. get() pulls a Context on each call and hands it to the static
 * provideApplicationContext, so that static method can also be called directly with a Context
 * outside the factory.
 */
package app.context;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class DeviceIdHasherFactory implements Factory<DeviceIdHasher> {
  public final Provider<Context> contextProvider;

  public DeviceIdHasherFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceIdHasher get() {
    return provideApplicationContext(contextProvider.get());
  }

  public static DeviceIdHasherFactory create(Provider<Context> contextProvider) {
    return new DeviceIdHasherFactory(contextProvider);
  }

  public static DeviceIdHasher provideApplicationContext(Context context) {
    return new DeviceIdHasher(context);
  }
}
