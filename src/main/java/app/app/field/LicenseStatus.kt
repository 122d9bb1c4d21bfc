/*
 * Snapshot of one license check: state, plan, optional expiry, device limits and check time;
 * entitlement depends only on the state.
 */
package app.field

import com.pririlin.fields.model.LicenseState

/** Current license status. */
data class LicenseStatus(
    val licenseState: LicenseState,
    val planName: String,
    val expiry: Long?,
    val maxDevices: Int,
    val registeredDevices: Int,
    val checkedTime: Long,
) {
    /**
     * True only for free period, trial or active.
     */
    val isEntitled: Boolean
        get() = licenseState == LicenseState.FREE_PERIOD || licenseState == LicenseState.TRIAL || licenseState == LicenseState.ACTIVE
}
