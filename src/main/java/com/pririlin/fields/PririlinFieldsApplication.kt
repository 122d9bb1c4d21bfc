/*
 * Calls DjiSdkInstaller.install as soon as the base context is attached, which is before onCreate,
 * and then starts the injected Startable in onCreate once super.onCreate has run. The injected
 * DroneApi is held for the process lifetime.
 */
package com.pririlin.fields

import android.content.Context
import com.pririlin.fields.drone.dji.DjiSdkInstaller
import drone.DroneApi
import drone.Startable
import javax.inject.Inject

class PririlinFieldsApplication : InjectableApplication() {
    // Both are set by PririlinFieldsApplication_MembersInjector before onCreate's own code runs.
    @Inject
    lateinit var droneSdkLifecycle: Startable

    @Inject
    lateinit var droneRepository: DroneApi

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        DjiSdkInstaller.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        droneSdkLifecycle.start()
    }
}
