/*
 * Holds a device-registration reply decoded with kotlinx.serialization, where the two count fields
 * are read from snake_case keys.
 */
package com.pririlin.fields.data.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RegisterDeviceResponse(
    val ok: Boolean,
    val reason: String?,
    @SerialName("device_limit") val deviceLimit: Int,
    @SerialName("registered_device_count") val registeredDeviceCount: Int,
)
