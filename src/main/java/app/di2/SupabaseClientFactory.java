package app.di2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import inject.InstanceProvider;

import io.github.jan.supabase.d;

/**
 * Singleton is recorded only as metadata; get() calls provideSupabaseClient every time, so a
 * single client relies on the component caching it.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class SupabaseClientFactory implements Factory<d> {
  public final InstanceProvider<Context> contextProvider;

  public SupabaseClientFactory(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public d get() {
    return provideSupabaseClient(contextProvider.get());
  }

  public static SupabaseClientFactory create(InstanceProvider<Context> contextProvider) {
    return new SupabaseClientFactory(contextProvider);
  }

  public static d provideSupabaseClient(Context context) {
    // The client is built by SupabaseModule.INSTANCE from the application context.
    return Preconditions.f(SupabaseModule.INSTANCE.provideSupabaseClient(context));
  }
}
