/*
 * Hands SDK installation for the application to Helper.install, returning its result.
 */
package com.pririlin.fields.drone.dji

import android.app.Application
import com.cySdkyc.clx.Helper

object DjiSdkInstaller {
    fun install(application: Application) = Helper.install(application)
}
