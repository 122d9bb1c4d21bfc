/*
 * Hilt module that creates one Supabase client with Auth and Postgrest installed. The URL and key
 * are read when the singleton is first requested. The user session is kept in the app's private
 * SharedPreferences through a SessionManager of its own.
 */
package com.pririlin.fields.data.di

import android.content.Context
import com.pririlin.fields.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.SessionManager
import io.github.jan.supabase.auth.user.UserSession
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Module
@InstallIn(SingletonComponent::class)
object SupabaseModule {

    /**
     * The project URL and anon key come from the system properties pririlin.supabase.url and
     * pririlin.supabase.key when set, otherwise from the supabase_url and supabase_anon_key resources.
     */
    @Provides
    @Singleton
    fun provideSupabaseClient(@ApplicationContext context: Context): SupabaseClient =
        createSupabaseClient(
            supabaseUrl = System.getProperty("pririlin.supabase.url") ?: context.getString(R.string.supabase_url),
            supabaseKey = System.getProperty("pririlin.supabase.key") ?: context.getString(R.string.supabase_anon_key),
        ) {
            // The custom session manager replaces the client's default session storage, so a
            // signed-in session persists in the app's own preferences file.
            install(Auth) {
                sessionManager = PreferencesSessionManager(context)
            }
            install(Postgrest)
        }

    // The -jvm client keeps its session in java.util.prefs; on the device it belongs in the app's preferences.
    private class PreferencesSessionManager(context: Context) : SessionManager {
        /**
         * A private preferences file holds the serialized session under the single key session.
         */
        private val preferences = context.getSharedPreferences("supabase_session", Context.MODE_PRIVATE)
        /**
         * ignoreUnknownKeys lets a stored session with fields that UserSession lacks still decode;
         * encodeDefaults writes default-valued fields too.
         */
        private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }

        override suspend fun saveSession(session: UserSession) {
            // apply commits in memory and writes to disk in the background, so saveSession does
            // not wait for the disk.
            preferences.edit().putString("session", json.encodeToString(UserSession.serializer(), session)).apply()
        }

        /**
         * A missing entry and one that fails to decode both return null, which the client treats
         * as no saved session.
         */
        override suspend fun loadSession(): UserSession? = preferences.getString("session", null)
            ?.let { runCatching { json.decodeFromString(UserSession.serializer(), it) }.getOrNull() }

        override suspend fun deleteSession() {
            preferences.edit().remove("session").apply()
        }
    }
}
