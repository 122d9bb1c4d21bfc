/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * This class is not part of the SDK: it is the one simulated aircraft, with its remote controller,
 * behind the stand-in SDK classes. It starts powered on and linked at its home point (system
 * property dji.sim.home = "latitude,longitude", else 47.3977,8.5456), computes what the SDK
 * reports from the commands it got, and is driven by tests or the start through connect(),
 * disconnect(), moveTo(), pressRecordButton(), placeObstacle(), setNetworkAvailable(),
 * satellitesVisible and failCommand().
 */
package dji.v5.manager.aircraft.simulator

import dji.sdk.keyvalue.value.common.LocationCoordinate3D
import dji.sdk.keyvalue.value.common.Velocity3D
import dji.sdk.keyvalue.value.flightcontroller.FailsafeAction
import dji.sdk.keyvalue.value.flightcontroller.GPSSignalLevel
import dji.sdk.keyvalue.value.gimbal.GimbalAngleRotation
import dji.sdk.keyvalue.value.product.ProductType
import dji.sdk.keyvalue.value.rtkbasestation.RTKCustomNetworkSetting
import dji.sdk.keyvalue.value.rtkbasestation.RTKReferenceStationSource
import dji.sdk.keyvalue.value.rtkmobilestation.RTKLocation
import dji.sdk.keyvalue.value.rtkmobilestation.RTKPositioningSolution
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError
import dji.v5.manager.KeyManager
import dji.v5.manager.SDKManager
import dji.v5.manager.aircraft.perception.ObstacleData
import dji.v5.manager.aircraft.perception.PerceptionManager
import dji.v5.manager.aircraft.rtk.RTKCenter
import dji.v5.manager.aircraft.rtk.RTKLocationInfo
import dji.v5.manager.aircraft.rtk.RTKReceiverInfo
import dji.v5.manager.aircraft.rtk.RTKSatelliteInfo
import dji.v5.manager.aircraft.rtk.RTKSystemState
import dji.v5.network.DJINetworkManager
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.roundToInt

/** The error a failed command reports. */
class SimulatedError(private val code: String, private val hint: String) : Exception("$code: $hint"), IDJIError {
    override fun toString() = "DJIError(code=$code, hint=$hint)"
}

object SimulatedAircraft {
    private const val METERS_PER_DEGREE = 111_320.0
    private const val SENSING_RANGE_MM = 40_000
    private const val SECTOR_DEGREES = 10

    // Set by tests or the start; call publish() after changing them directly.
    @Volatile var productType = ProductType.DJI_MAVIC_3_ENTERPRISE_SERIES
    @Volatile var rtkDongleAttached = true
    @Volatile var satellitesVisible = 20
    @Volatile var goHomeHeight = 100
    @Volatile var failsafeAction = FailsafeAction.GOHOME

    // Set by commands.
    @Volatile var networkSettings: RTKCustomNetworkSetting? = null
    @Volatile var networkServiceRunning = false
    @Volatile var rtkModuleEnabled = true
    @Volatile var gimbalPitch = 0.0
        private set
    @Volatile var recordButtonLocked = false
        private set
    /** Toggled by the record button while its native action is not locked. */
    @Volatile var isRecordingVideo = false
        private set
    private var referenceSource = RTKReferenceStationSource.NONE

    @Volatile var isLinked = true
        private set
    private var networkAvailable = true
    private val failing = mutableSetOf<String>()
    private val obstacles = mutableListOf<Pair<Double, Double>>()
    private var buttonDownUntil = 0L

    var homeLatitude = 0.0
        private set
    var homeLongitude = 0.0
        private set
    private const val HOME_ELLIPSOID_HEIGHT = 450.0
    private var latitude = 0.0
    private var longitude = 0.0
    private var height = 0.0
    private var yaw = 0.0
    private var velocity = Velocity3D(0.0, 0.0, 0.0)
    private var lastMoveAt = 0L
    private var flownMeters = 0.0
    private var linkedSince = 0L

    init {
        resetState()
    }

    /** Back to the start: linked on the ground at home, default settings, no failing command. */
    fun reset() {
        val wasLinked = isLinked
        resetState()
        publish()
        if (!wasLinked) SDKManager.getInstance().productLinkChanged(true)
    }

    @Synchronized
    private fun resetState() {
        val home = System.getProperty("dji.sim.home", "47.3977,8.5456").split(",").map { it.trim().toDouble() }
        homeLatitude = home[0]; homeLongitude = home[1]
        latitude = homeLatitude; longitude = homeLongitude; height = 0.0; yaw = 0.0
        velocity = Velocity3D(0.0, 0.0, 0.0); flownMeters = 0.0; linkedSince = System.currentTimeMillis()
        productType = ProductType.DJI_MAVIC_3_ENTERPRISE_SERIES; rtkDongleAttached = true; satellitesVisible = 20
        goHomeHeight = 100; failsafeAction = FailsafeAction.GOHOME
        networkSettings = null; networkServiceRunning = false; rtkModuleEnabled = true; gimbalPitch = 0.0
        recordButtonLocked = false; isRecordingVideo = false; referenceSource = RTKReferenceStationSource.NONE
        isLinked = true; networkAvailable = true; failing.clear(); obstacles.clear(); buttonDownUntil = 0L
    }

    /** The aircraft links to the remote controller (power on, back in range). */
    fun connect() = setLinked(true)

    /** The link to the aircraft is lost. */
    fun disconnect() = setLinked(false)

    private fun setLinked(linked: Boolean) {
        synchronized(this) {
            if (isLinked == linked) return
            isLinked = linked
            if (linked) linkedSince = System.currentTimeMillis() else networkServiceRunning = false
        }
        publish()
        SDKManager.getInstance().productLinkChanged(linked)
    }

    /** Flies to the place; speed and heading follow from the move and the time since the last one. */
    fun moveTo(latitude: Double, longitude: Double, heightMeters: Double) {
        synchronized(this) {
            val north = (latitude - this.latitude) * METERS_PER_DEGREE
            val east = (longitude - this.longitude) * METERS_PER_DEGREE * cos(Math.toRadians(latitude))
            val up = heightMeters - height
            val now = System.currentTimeMillis()
            val seconds = (now - lastMoveAt) / 1000.0
            velocity = if (seconds in 0.01..5.0) Velocity3D(north / seconds, east / seconds, -up / seconds) else Velocity3D(0.0, 0.0, 0.0)
            if (hypot(north, east) > 0.5) yaw = Math.toDegrees(atan2(east, north))
            flownMeters += hypot(hypot(north, east), up)
            this.latitude = latitude; this.longitude = longitude; height = heightMeters; lastMoveAt = now
        }
        publish()
    }

    /** One press of the remote controller's record button: held down for 150 ms (presses need 200 ms between them). */
    @Synchronized
    fun pressRecordButton() {
        buttonDownUntil = System.currentTimeMillis() + 150
        if (!recordButtonLocked) isRecordingVideo = !isRecordingVideo
    }

    fun placeObstacle(latitude: Double, longitude: Double) {
        synchronized(this) { obstacles.add(latitude to longitude) }
        publish()
    }

    fun setNetworkAvailable(available: Boolean) {
        synchronized(this) { networkAvailable = available }
        DJINetworkManager.getInstance().notifyNetwork(available)
    }

    /** Every later call of the command (SDK method or key name, e.g. "startNetworkRTKService") fails. */
    @Synchronized
    fun failCommand(name: String, failing: Boolean = true) {
        if (failing) this.failing.add(name) else this.failing.remove(name)
    }

    /** Sends the current state to the SDK's listeners. */
    fun publish() {
        KeyManager.getInstance().notifyChanges()
        RTKCenter.getInstance().publish()
        PerceptionManager.getInstance().publish()
    }

    // ---- used by the stand-in SDK classes ----

    /** A value of the aircraft, null while it is not linked. */
    @Synchronized
    fun <T> read(value: () -> T?): T? = if (isLinked) value() else null

    /** Runs a command unless it is set to fail or needs the aircraft and it is not linked. */
    fun <T> run(name: String, needsAircraft: Boolean = true, action: () -> T): Result<T> {
        val result = synchronized(this) {
            try {
                if (name in failing) throw SimulatedError(name, "command failed")
                if (needsAircraft && !isLinked) throw SimulatedError(name, "aircraft not connected")
                Result.success(action())
            } catch (e: SimulatedError) {
                Result.failure(e)
            }
        }
        publish()
        return result
    }

    fun complete(result: Result<*>, callback: CommonCallbacks.CompletionCallback) {
        result.onSuccess { callback.onSuccess() }.onFailure { callback.onFailure(it as IDJIError) }
    }

    fun checkNetwork() {
        if (!networkAvailable) throw SimulatedError("NETWORK_NOT_AVAILABLE", "no internet connection")
    }

    fun location() = LocationCoordinate3D(latitude, longitude, height)

    fun yaw() = yaw

    fun velocity(): Velocity3D = if (System.currentTimeMillis() - lastMoveAt <= 1500) velocity else Velocity3D(0.0, 0.0, 0.0)

    fun gpsSignalLevel(): GPSSignalLevel = GPSSignalLevel.entries[(satellitesVisible / 4).coerceIn(0, 5)]

    fun batteryPercent() = (100 - (flownMeters / 100).toInt()).coerceIn(0, 100)

    fun remoteBatteryPercent() = (100 - ((System.currentTimeMillis() - linkedSince) / 180_000).toInt()).coerceIn(0, 100)

    fun readRecordButton(): Boolean = System.currentTimeMillis() < buttonDownUntil

    fun lockRecordButton(locked: Boolean) {
        recordButtonLocked = locked
    }

    fun rotateGimbal(rotation: GimbalAngleRotation) {
        val pitch = rotation.pitch
        if (pitch !in -90.0..35.0) throw SimulatedError("RotateByAngle", "pitch $pitch out of range")
        gimbalPitch = pitch
    }

    fun setReferenceSource(source: RTKReferenceStationSource) {
        if (source != referenceSource) networkServiceRunning = false
        referenceSource = source
    }

    fun startNetworkService() {
        checkNetwork()
        val settings = networkSettings
        if (referenceSource != RTKReferenceStationSource.CUSTOM_NETWORK_SERVICE) {
            throw SimulatedError("startNetworkRTKService", "reference source is $referenceSource")
        }
        if (settings == null || settings.serverAddress.isNullOrBlank() || settings.port !in 1..65535 || settings.mountPoint.isNullOrBlank()) {
            throw SimulatedError("startNetworkRTKService", "incomplete caster settings")
        }
        networkServiceRunning = true
    }

    private fun solution(): RTKPositioningSolution = when {
        !rtkModuleEnabled || satellitesVisible < 4 -> RTKPositioningSolution.NONE
        productType == ProductType.DJI_MAVIC_3_ENTERPRISE_SERIES && !rtkDongleAttached -> RTKPositioningSolution.NONE
        referenceSource == RTKReferenceStationSource.CUSTOM_NETWORK_SERVICE && networkServiceRunning ->
            if (satellitesVisible >= 10) RTKPositioningSolution.FIXED_POINT else RTKPositioningSolution.FLOAT
        else -> RTKPositioningSolution.SINGLE_POINT
    }

    fun rtkSystemState(): RTKSystemState {
        val count = if (solution() == RTKPositioningSolution.NONE) 0 else satellitesVisible
        val receivers = listOf(RTKReceiverInfo("GPS", count / 2), RTKReceiverInfo("BEIDOU", count - count / 2))
        return RTKSystemState(rtkModuleEnabled, referenceSource, RTKSatelliteInfo(receivers))
    }

    /** Standard deviations grow as fewer satellites are seen. */
    fun rtkLocationInfo(): RTKLocationInfo {
        val solution = solution()
        val std = when (solution) {
            RTKPositioningSolution.FIXED_POINT -> 0.01
            RTKPositioningSolution.FLOAT -> 0.2
            RTKPositioningSolution.SINGLE_POINT -> 1.0
            RTKPositioningSolution.NONE -> 0.0
        } * 20.0 / satellitesVisible.coerceAtLeast(1)
        val place = if (solution == RTKPositioningSolution.NONE) null else LocationCoordinate3D(latitude, longitude, HOME_ELLIPSOID_HEIGHT + height)
        return RTKLocationInfo(RTKLocation(solution, std, std, std * 1.5, place))
    }

    /** Nearest obstacle per 10° sector clockwise from the nose, capped at the 40 m sensing range. */
    fun obstacleData(): ObstacleData {
        val sectors = MutableList(360 / SECTOR_DEGREES) { SENSING_RANGE_MM }
        for ((lat, lon) in obstacles) {
            val north = (lat - latitude) * METERS_PER_DEGREE
            val east = (lon - longitude) * METERS_PER_DEGREE * cos(Math.toRadians(latitude))
            val relative = ((Math.toDegrees(atan2(east, north)) - yaw) % 360 + 360) % 360
            val sector = (relative / SECTOR_DEGREES).toInt() % sectors.size
            sectors[sector] = minOf(sectors[sector], (hypot(north, east) * 1000).roundToInt())
        }
        return ObstacleData(SECTOR_DEGREES, sectors, SENSING_RANGE_MM)
    }
}
