/*
 * Holds one row of the get_license_status RPC result, mapping the snake_case JSON fields onto
 * Kotlin properties, with expiry allowed to be null.
 */
package com.pririlin.fields.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GetLicenseStatusResponse(
    val status: String,
    val plan: String,
    @SerialName("expires_at") val expiresAt: String?,
    @SerialName("device_limit") val deviceLimit: Int,
    @SerialName("registered_device_count") val registeredDeviceCount: Int,
)
