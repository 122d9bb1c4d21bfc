/*
 * Models the authentication lifecycle as a closed set of states: starting up, signed out, signed
 * in with a session and device-limit info, or a failed refresh.
 */
package app.auth.state

import io.github.jan.supabase.auth.user.UserSession

sealed interface AuthState {
    data object Initializing : AuthState

    data class NotAuthenticated(
        val isSignOut: Boolean,
    ) : AuthState

    data class Authenticated(
        val session: UserSession,
        val source: DeviceLimitInfo = DeviceLimitInfo.Unknown,
    ) : AuthState {
        /**
         * True only for Exceeded, Pending or Blocked; the default Unknown gives false.
         */
        val needsRefresh =
            source is DeviceLimitInfo.Exceeded ||
                source is DeviceLimitInfo.Pending ||
                source is DeviceLimitInfo.Blocked
    }

    data class RefreshFailure(
        val cause: AddPointResult,
    ) : AuthState
}
