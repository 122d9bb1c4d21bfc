/*
 * Stand-in for MapLibre Android's HttpRequestUtil: keeps the OkHttp client that tile and style
 * requests are to go through. The stand-in renderer loads no tiles, so nothing calls it yet.
 */
package org.maplibre.android.module.http

import okhttp3.Call
import okhttp3.OkHttpClient

object HttpRequestUtil {
    @Volatile
    var client: Call.Factory = OkHttpClient()
        private set

    @JvmStatic
    fun setOkHttpClient(client: Call.Factory?) {
        this.client = client ?: OkHttpClient()
    }
}
