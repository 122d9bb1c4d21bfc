package com.pririlin.fields.data.repository

import app.auth.state.AuthState
import drone.MessageChannel
import inject.Inject
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import app.auth.state.c_2
import java.util.concurrent.CancellationException

class AuthRepositoryImpl @Inject constructor(
    private val supabaseClient: SupabaseClient,
) : MessageChannel {

    /**
     * Returns null on success and an error message on any failure, so callers never see an
     * exception.
     */
    override suspend fun signInWithPassword(email: String, password: String): String? {
        return try {
            supabaseClient.auth.signInWith(Email) {
                this.email = email
                this.password = password
            }
            null
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates; the catch below would otherwise
            // turn it into an error message.
            throw e
        } catch (e: Exception) {
            // Falls back to a fixed message when the exception has none.
            e.message ?: "Sign in failed - check your credentials and try again."
        }
    }

    // Skips the b_2 status, then emits the signed-in user or null.
    override fun observeSession(): Flow<AuthState?> =
        supabaseClient.auth.m()
            .filter { it !is c_2.b_2 }
            .map { status ->
                val user = (status as? c_2.a_2)
                    ?.e()?.user
                user?.let { AuthState(it.id, it.email ?: "") }
            }

    override suspend fun disconnect() {
        supabaseClient.auth.signOut()
    }
}
