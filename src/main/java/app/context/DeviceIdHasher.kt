package app.context

import android.content.Context
import android.provider.Settings
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.MessageDigest
import javax.inject.Inject

/** Names this device to the licence server by a SHA-256 of its Android id, never the id itself. */
class DeviceIdHasher @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun hashedDeviceId(): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        return MessageDigest.getInstance("SHA-256")
            .digest(androidId.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
