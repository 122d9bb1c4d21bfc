package drone

import app.field.AuthState

import kotlinx.coroutines.flow.Flow

/**
 * sendMessage resolves to an error message, or null when it succeeded.
 */
interface MessageChannel {
    suspend fun sendMessage(accessKey: String, secretKey: String): String?

    val messages: Flow<AuthState?>

    suspend fun disconnect()
}
