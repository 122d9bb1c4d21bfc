/*
 * Passes every request through unchanged and logs a warning for each unsuccessful tile response.
 * The warning gives the status, the query-free URL, the current map session id and a UTC
 * timestamp.
 */
package com.pririlin.fields.core.map

import android.util.Log
import java.util.Date
import okhttp3.Interceptor
import okhttp3.Response

private const val TAG = "SatelliteTileHttp"

internal class TileResponseLogger : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (!response.isSuccessful && isTileUrl(request.url)) {
            val tileUrl = stripQuery(request.url)
            // SimpleDateFormat is not thread-safe, so each interceptor thread takes its own
            // instance from the ThreadLocal.
            val date = dateFormat.get()!!.format(Date())
            Log.w(
                TAG,
                "non-2xx tile response: status=${response.code} url=$tileUrl session=${sessionId} timestamp=$date"
            )
        }
        return response
    }
}
