/*
 * Contract for the aircraft link: state streams for connection, flight, obstacle sensing and RTK,
 * an event stream for the mark-point button, video surface binding, and suspending commands for
 * network RTK, return-to-home settings, the RTK module and the gimbal.
 */
package drone

import app.field.ConnectionState
import app.field.ConnectionState2
import app.field.FlightTelemetry
import app.field.GeoCoordinate
import app.field.ObstacleSensingState
import app.field.RthSettings
import app.field.RtkTelemetry

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface DroneApi {

    val connectionState: StateFlow<ConnectionState>

    val flightTelemetry: StateFlow<FlightTelemetry>

    val obstacleSensingState: StateFlow<ObstacleSensingState>

    val rtkTelemetry: StateFlow<RtkTelemetry>

    val networkRtkConnectionState: StateFlow<ConnectionState2>

    /**
     * A SharedFlow of Unit, so each press is an event rather than a held current value.
     */
    val markPointButtonPressed: SharedFlow<Unit>

    /**
     * The surface is untyped; detachVideoSurface takes the same object.
     */
    fun attachVideoSurface(surface: Any, width: Int, height: Int)

    fun detachVideoSurface(surface: Any)

    suspend fun captureCurrentRtkPosition(): GeoCoordinate

    suspend fun connectNetworkRtk(host: String, port: Int, mountPoint: String, user: String, password: String)

    suspend fun disconnectNetworkRtk()

    suspend fun readRthSettings(): RthSettings

    suspend fun setRtkModuleEnabled(enabled: Boolean)

    suspend fun setGimbalToForward()

    suspend fun setGimbalToNadir()
}
