package app.field

/** The signed-in user; username holds the account's email. */
data class AuthState(
    val id: String,
    val username: String,
)
