package com.pririlin.fields.core.map

import android.util.Log
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Dispatcher
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.maplibre.android.module.http.HttpRequestUtil

private const val TAG = "SatelliteTileHttp"
/**
 * OkHttp's default is 5 per host; tile loading needs more parallel requests to one server.
 */
private const val MAX_REQUESTS_PER_HOST = 20

/** Raster tile template of the satellite imagery the maps show. */
internal const val SATELLITE_TILE_URL =
    "https://server.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer/tile/{z}/{y}/{x}"

@Volatile
private var tileLoggingInstalled = false

/**
 * The host is parsed once; if it is null, isTileUrl always returns false and nothing is logged.
 */
private val tileHost: String? = runCatching {
    URI(SATELLITE_TILE_URL).host
}.getOrNull()

private val mapSessionCounter = AtomicInteger(0)

@Volatile
internal var sessionId = "unstarted"

/**
 * SimpleDateFormat is not thread-safe, and the interceptor runs on OkHttp worker threads, so each
 * thread gets its own instance.
 */
internal val dateFormat = ThreadLocal.withInitial(::createDateFormat)

private val lock = Any()

/** Routes satellite tile traffic through OkHttp and logs non-2xx tile responses on the client. */
internal fun installLogging() {
    // Double-checked locking: the volatile flag makes the unlocked fast path see the write done
    // under the lock.
    if (tileLoggingInstalled) return
    synchronized(lock) {
        if (tileLoggingInstalled) return
        val dispatcher = Dispatcher().apply {
            maxRequestsPerHost = MAX_REQUESTS_PER_HOST
        }
        val client = OkHttpClient.Builder()
            .dispatcher(dispatcher)
            .addInterceptor(TileResponseLogger())
            .build()
        runCatching { HttpRequestUtil.setOkHttpClient(client) }
            .onFailure { Log.w(TAG, "Failed to install tile HTTP logging - non-2xx tile responses will not be logged", it) }
        // This is set even when installation failed, so it is never retried.
        tileLoggingInstalled = true
    }
}

internal fun isTileUrl(url: HttpUrl): Boolean =
    tileHost != null && url.host.equals(tileHost, ignoreCase = true) && url.encodedPath.contains("/tile/")

/** Generates a new per-map session id (e.g. `map-<n>`). */
internal fun nextMapSessionId(): String =
    "map-${mapSessionCounter.incrementAndGet()}"

/** Returns the tile URL without query parameters for logging. */
internal fun stripQuery(url: HttpUrl): String =
    url.newBuilder().query(null).build().toString()

/** Sets the session id reported with logged tile failures. */
internal fun setMapSessionId(sessionId: String) {
    // Fully qualified because the parameter shadows the top-level property.
    com.pririlin.fields.core.map.sessionId = sessionId
}

private fun createDateFormat(): SimpleDateFormat =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
