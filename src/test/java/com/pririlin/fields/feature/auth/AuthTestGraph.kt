package com.pririlin.fields.feature.auth

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.context.DeviceIdHasher
import com.pririlin.fields.data.di.SupabaseModule
import com.pririlin.fields.data.repository.AuthRepositoryImpl
import com.pririlin.fields.data.repository.LicenseRepositoryImpl
import com.pririlin.fields.domain.usecase.LoginUseCase
import com.pririlin.fields.domain.usecase.LogoutUseCase
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import standin.keystore.AndroidKeyStoreStandIn
import standin.supabase.SupabaseStandIn

/** The auth and licence classes joined as the app joins them, against a stand-in server on a free port. */
class AuthTestGraph(vararg accounts: SupabaseStandIn.Account) {
    val context: Context = ApplicationProvider.getApplicationContext()
    private val server = SupabaseStandIn(accounts.toList())

    init {
        System.setProperty("pririlin.supabase.url", "http://localhost:${server.start()}")
        AndroidKeyStoreStandIn.install()
    }

    val client = SupabaseModule.provideSupabaseClient(context)
    val auth = AuthRepositoryImpl(client)
    val license = LicenseRepositoryImpl(client, DeviceIdHasher(context), context)
    val login = LoginUseCase(auth, license)
    val logout = LogoutUseCase(auth, license)

    fun viewModel() = LoginViewModel(login, logout)

    /** A second licence repository reads only what the first one cached. */
    fun freshLicenseRepository() = LicenseRepositoryImpl(client, DeviceIdHasher(context), context)

    fun useDevice(androidId: String) {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, androidId)
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    fun awaitMain(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun close() {
        runBlocking { client.close() }
        server.stop()
    }
}
