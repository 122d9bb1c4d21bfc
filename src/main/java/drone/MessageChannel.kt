package drone

import app.field.AuthState

import kotlinx.coroutines.flow.Flow

/**
 * The auth repository. signIn resolves to an error message, or null when it succeeded.
 */
interface MessageChannel {
    suspend fun signIn(email: String, password: String): String?

    /** The signed-in user, or null when nobody is signed in. */
    val currentUser: Flow<AuthState?>

    suspend fun signOut()
}
