/*
 * Builds an AuthRepositoryImpl from a SupabaseClient for Dagger. get() resolves the client
 * provider at call time and hands it to newInstance, which calls the constructor, while create
 * wraps a provider in a new factory.
 */
package com.pririlin.fields.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import io.github.jan.supabase.SupabaseClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthRepositoryFactory implements Factory<AuthRepositoryImpl> {
  public final Provider<SupabaseClient> supabaseClient;

  public AuthRepositoryFactory(Provider<SupabaseClient> supabaseClient) {
    this.supabaseClient = supabaseClient;
  }

  @Override
  public AuthRepositoryImpl get() {
    // The provider is read on every get(), and newInstance always constructs, so each call yields
    // a separate repository.
    return newInstance(supabaseClient.get());
  }

  public static AuthRepositoryFactory create(Provider<SupabaseClient> supabaseClient) {
    return new AuthRepositoryFactory(supabaseClient);
  }

  public static AuthRepositoryImpl newInstance(SupabaseClient supabaseClient) {
    return new AuthRepositoryImpl(supabaseClient);
  }
}
