/*
 * Exposes the device position to Compose as state that holds a GeoCoordinate or null. On first
 * composition it requests fine and coarse location when fine is not yet granted. The grant flag
 * keys an effect that picks a provider, publishes its last known fix and subscribes to updates,
 * each overwriting the same state. Disposal removes the listener.
 */
package com.pririlin.fields.feature.survey

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import app.field.GeoCoordinate

/**
 * Passed to requestLocationUpdates as the minimum time in milliseconds and minimum distance in
 * metres between updates.
 */
private const val UPDATE_INTERVAL_MS = 5000L
private const val UPDATE_MIN_DISTANCE = 5f

@Composable
internal fun rememberDeviceLocation(): State<GeoCoordinate?> {
    val context = LocalContext.current
    var permissionGranted by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED,
        )
    }
    // Only the fine-location answer counts, so granting just coarse location leaves the flag false
    // and no updates start.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        permissionGranted = granted[Manifest.permission.ACCESS_FINE_LOCATION] == true
    }

    LaunchedEffect(Unit) {
        if (!permissionGranted) {
            launcher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    val latestLocation = remember { mutableStateOf<GeoCoordinate?>(null) }

    // Keyed on the grant flag, so a grant from the dialog disposes the empty effect and reruns
    // this one to start listening.
    DisposableEffect(permissionGranted) {
        if (!permissionGranted) return@DisposableEffect onDispose { }
        // The system is asked again here, so the location calls below are skipped whenever the
        // live check fails.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return@DisposableEffect onDispose { }
        }

        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return@DisposableEffect onDispose { }

        // Altitude becomes null when the fix has none, and the fourth field is always null.
        fun publish(location: Location) {
            latestLocation.value = GeoCoordinate(
                location.latitude,
                location.longitude,
                if (location.hasAltitude()) location.altitude else null,
                null,
            )
        }

        val listener = LocationListener { location -> publish(location) }

        try {
            // First enabled provider wins: GPS, then network.
            val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .firstOrNull { manager.isProviderEnabled(it) }
            if (provider != null) {
                // The cached fix, if any, is published at once so callers see a position before
                // the first update.
                manager.getLastKnownLocation(provider)?.let { publish(it) }
                manager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, UPDATE_MIN_DISTANCE, listener)
            }
        } catch (_: Throwable) {
            // Location updates are best-effort; failures are ignored.
        }

        // runCatching keeps a failing removeUpdates from throwing during disposal.
        onDispose { runCatching { manager.removeUpdates(listener) } }
    }

    return latestLocation
}
