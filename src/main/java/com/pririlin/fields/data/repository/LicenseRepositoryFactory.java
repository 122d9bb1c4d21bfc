package com.pririlin.fields.data.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.context.DeviceIdHasher;

import javax.inject.Provider;

import io.github.jan.supabase.SupabaseClient;

/**
 * The singleton scope is declared here, but get() still builds a new instance on every call. A
 * single shared instance depends on the component caching this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LicenseRepositoryFactory implements Factory<LicenseRepositoryImpl> {
  public final Provider<SupabaseClient> supabaseClient;

  public final Provider<DeviceIdHasher> licenseCache;

  public final Provider<Context> appContext;

  public LicenseRepositoryFactory(Provider<SupabaseClient> supabaseClient,
      Provider<DeviceIdHasher> licenseCache, Provider<Context> appContext) {
    this.supabaseClient = supabaseClient;
    this.licenseCache = licenseCache;
    this.appContext = appContext;
  }

  @Override
  public LicenseRepositoryImpl get() {
    // Arguments go in constructor order: Supabase client, then DeviceIdHasher, then application
    // context. Swapping them would not compile, since the types differ.
    return newInstance(supabaseClient.get(), licenseCache.get(), appContext.get());
  }

  public static LicenseRepositoryFactory create(Provider<SupabaseClient> supabaseClient,
      Provider<DeviceIdHasher> licenseCache, Provider<Context> appContext) {
    return new LicenseRepositoryFactory(supabaseClient, licenseCache, appContext);
  }

  public static LicenseRepositoryImpl newInstance(SupabaseClient supabaseClient, DeviceIdHasher licenseCache,
      Context appContext) {
    return new LicenseRepositoryImpl(supabaseClient, licenseCache, appContext);
  }
}
