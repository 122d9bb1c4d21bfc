package app.field

import com.pririlin.fields.model.LicenseState

/** Current license status. */
data class LicenseStatus(
    val state: LicenseState,
    val plan: String,
    val expiresAt: Long?,
    val deviceLimit: Int,
    val registeredDeviceCount: Int,
    val checkedAt: Long,
) {
    /**
     * Only free period, trial and active states grant use; every other state does not.
     */
    val isEntitled: Boolean
        get() = state == LicenseState.FREE_PERIOD || state == LicenseState.TRIAL || state == LicenseState.ACTIVE
}
