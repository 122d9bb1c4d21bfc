/*
 * Supplies the SupabaseClient to the dependency graph, built by SupabaseModule.INSTANCE from the
 * application Context. get() resolves a Context from contextProvider and calls the static
 * provideSupabaseClient. The Singleton scope metadata lets Dagger keep one client per component
 * instead of building one on every get() call.
 */
package app.di2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import io.github.jan.supabase.SupabaseClient;

import com.pririlin.fields.data.di.SupabaseModule;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class SupabaseClientFactory implements Factory<SupabaseClient> {
  public final Provider<Context> contextProvider;

  public SupabaseClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SupabaseClient get() {
    return provideSupabaseClient(contextProvider.get());
  }

  public static SupabaseClientFactory create(Provider<Context> contextProvider) {
    return new SupabaseClientFactory(contextProvider);
  }

  public static SupabaseClient provideSupabaseClient(Context context) {
    // checkNotNullFromProvides turns a null client from the module into NullPointerException.
    return Preconditions.checkNotNullFromProvides(SupabaseModule.INSTANCE.provideSupabaseClient(context));
  }
}
