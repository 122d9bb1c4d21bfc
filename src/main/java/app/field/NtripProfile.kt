package app.field

/** Saved NTRIP caster profile. */
data class NtripProfile(
    val id: Long = 0L,
    val name: String,
    val host: String,
    val port: Int,
    val mountPoint: String,
    val username: String,
    val password: String = "",
)
