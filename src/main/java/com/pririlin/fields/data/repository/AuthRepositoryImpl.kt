/*
 * Signs users in and out with the Supabase email provider and turns the session status stream into
 * signed-in user state. signIn reports failure as a message string instead of throwing, and
 * currentUser emits again whenever signIn or signOut changes the session status.
 */
package com.pririlin.fields.data.repository

import app.field.AuthState
import drone.MessageChannel
import javax.inject.Inject
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import io.github.jan.supabase.auth.status.SessionStatus
import java.util.concurrent.CancellationException

class AuthRepositoryImpl @Inject constructor(
    private val supabaseClient: SupabaseClient,
) : MessageChannel {

    /**
     * Returns null on success or an error message on failure, so callers test the result for null
     * instead of catching.
     */
    override suspend fun signIn(email: String, password: String): String? {
        return try {
            supabaseClient.auth.signInWith(Email) {
                this.email = email
                this.password = password
            }
            null
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of becoming an
            // error message.
            throw e
        } catch (e: Exception) {
            e.message ?: "Sign in failed - check your credentials and try again."
        }
    }

    // Skips the Initializing status, then emits the signed-in user or null.
    override val currentUser: Flow<AuthState?> =
        supabaseClient.auth.sessionStatus
            .filter { it !is SessionStatus.Initializing }
            .map { status ->
                val user = (status as? SessionStatus.Authenticated)
                    ?.session?.user
                // A signed-in user with no email maps to an empty string.
                user?.let { AuthState(it.id, it.email ?: "") }
            }

    override suspend fun signOut() {
        supabaseClient.auth.signOut()
    }
}
