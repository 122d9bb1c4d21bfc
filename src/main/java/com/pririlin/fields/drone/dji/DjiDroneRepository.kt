/*
 * Bridges the DJI SDK to the app's drone API as one process-wide instance whose state flows are
 * fed by SDK listeners and by polling loops in its own scope. The init block wires everything. RTK
 * listeners store the latest state and location, and a collector on the connection state starts
 * telemetry and RTK polling on each Connected state; it cancels and resets them otherwise.
 * Record-button polling runs only while markPointButtonPressed has collectors. Suspending commands
 * hand a CompletableDeferred to an SDK callback object and await it, and NTRIP connect and
 * disconnect share a mutex.
 */
package com.pririlin.fields.drone.dji

import android.location.Location
import android.util.Log
import android.view.Surface
import app.field.ConnectionState
import app.field.ConnectionState2
import app.field.FlightTelemetry
import app.field.GeoCoordinate
import app.field.ObstacleSensingState
import app.field.RthSettings
import app.field.RtkTelemetry
import com.pririlin.fields.domain.repository.RtkPositionUnavailableException
import com.pririlin.fields.model.GnssSignalLevel
import com.pririlin.fields.model.ObstacleDirection
import com.pririlin.fields.model.RcSignalLostBehavior
import com.pririlin.fields.model.RtkFixStatus
import dji.sdk.keyvalue.key.BatteryKey
import dji.sdk.keyvalue.key.FlightControllerKey
import dji.sdk.keyvalue.key.GimbalKey
import dji.sdk.keyvalue.key.KeyTools
import dji.sdk.keyvalue.key.RemoteControllerKey
import dji.sdk.keyvalue.value.common.ComponentIndexType
import dji.sdk.keyvalue.value.flightcontroller.FailsafeAction
import dji.sdk.keyvalue.value.flightcontroller.GPSSignalLevel
import dji.sdk.keyvalue.value.gimbal.GimbalAngleRotation
import dji.sdk.keyvalue.value.gimbal.GimbalAngleRotationMode
import dji.sdk.keyvalue.value.rtkbasestation.RTKReferenceStationSource
import dji.sdk.keyvalue.value.rtkmobilestation.RTKPositioningSolution
import dji.v5.manager.KeyManager
import dji.v5.manager.aircraft.perception.ObstacleData
import dji.v5.manager.aircraft.perception.PerceptionManager
import dji.v5.manager.aircraft.rtk.RTKCenter
import dji.v5.manager.aircraft.rtk.RTKLocationInfo
import dji.v5.manager.aircraft.rtk.RTKSystemState
import dji.v5.manager.datacenter.MediaDataCenter
import dji.v5.manager.interfaces.ICameraStreamManager
import dji.v5.manager.ldm.LDMExemptModule
import dji.v5.manager.ldm.LDMManager
import drone.DroneApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.hypot
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * [DroneApi] over the DJI Mobile SDK v5. The connection state comes from [DjiRegistrationManager];
 * while connected, flight telemetry and RTK diagnostics are polled at [DroneTimingConfig]'s rates,
 * and the remote controller's record button is polled while someone collects
 * [markPointButtonPressed].
 */
@Singleton
class DjiDroneRepository @Inject constructor(
    private val registrationManager: DjiRegistrationManager,
) : DroneApi {

    /**
     * SupervisorJob keeps a failing collector from cancelling the others; all the loops run on
     * Dispatchers.Default.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Looked up on every use rather than held from construction.
     */
    private val keyManager get() = KeyManager.getInstance()

    /**
     * Taken directly from the registration manager; every poll start and reading reset in init
     * follows it.
     */
    override val connectionState: StateFlow<ConnectionState> = registrationManager.connectionState

    /**
     * Starts as a default FlightTelemetry and goes back to one whenever the aircraft is not
     * Connected.
     */
    private val _flightTelemetry = MutableStateFlow(FlightTelemetry())
    override val flightTelemetry: StateFlow<FlightTelemetry> = _flightTelemetry

    private val _obstacleSensingState = MutableStateFlow(ObstacleSensingState())
    override val obstacleSensingState: StateFlow<ObstacleSensingState> = _obstacleSensingState

    /**
     * Internal, unlike the other backing flows, so code elsewhere in the module can publish RTK
     * telemetry; refreshRtkTelemetry also reads its last fixStatus to tell a lost fix from none.
     */
    internal val _rtkTelemetry = MutableStateFlow(RtkTelemetry())
    override val rtkTelemetry: StateFlow<RtkTelemetry> = _rtkTelemetry

    /**
     * Changed only through setNetworkRtkState, which the NTRIP connect and disconnect drive.
     */
    private val _networkRtkConnectionState = MutableStateFlow<ConnectionState2>(ConnectionState2.Idle)
    override val networkRtkConnectionState: StateFlow<ConnectionState2> = _networkRtkConnectionState

    /**
     * One unconsumed press is buffered, so emit returns at once to a busy collector; a further
     * press suspends the polling loop until that buffered press is taken.
     */
    private val _markPointButtonPressed = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    override val markPointButtonPressed: SharedFlow<Unit> = _markPointButtonPressed

    /** Null until the first Connected state and again after a disconnect. */
    @Volatile
    internal var lastKnownHasRtkModule: Boolean? = null

    @Volatile
    private var rtkSystemState: RTKSystemState? = null

    @Volatile
    private var rtkLocationInfo: RTKLocationInfo? = null

    /** Keeps NTRIP connect and disconnect from interleaving. */
    private val networkRtkMutex = Mutex()

    /**
     * The SDK listeners are registered at construction, whatever the connection state. The RTK
     * ones only store values for refreshRtkTelemetry, while the obstacle one publishes straight to
     * its flow.
     */
    init {
        RTKCenter.getInstance().addRTKSystemStateListener { rtkSystemState = it }
        RTKCenter.getInstance().addRTKLocationInfoListener { rtkLocationInfo = it }
        PerceptionManager.getInstance().addObstacleDataListener { _obstacleSensingState.value = obstacleStateOf(it) }
        // These collectors and the RTK state logger run for the whole life of scope.
        scope.launch { connectionState.collect(ConnectedStateCollector(Ref.BooleanRef(), this@DjiDroneRepository)) }
        scope.launch { connectionState.collect(RtkAvailabilityCollector(this@DjiDroneRepository)) }
        scope.launch { combine(_networkRtkConnectionState, _rtkTelemetry, combineRtkState).collect(RtkStateLogger) }
        scope.launch {
            // collectLatest cancels the running block on each new state, so leaving Connected
            // stops both loops before the else branch clears the readings; a Connected value
            // unequal to the last one restarts them.
            connectionState.collectLatest { state ->
                if (state is ConnectionState.Connected) {
                    // coroutineScope waits on both endless loops, so this block ends only by
                    // cancellation.
                    coroutineScope {
                        launch { pollFlightTelemetry() }
                        launch { pollRtkDiagnostics() }
                    }
                } else {
                    // Nothing of a lost aircraft may pass for a current reading.
                    rtkLocationInfo = null
                    rtkSystemState = null
                    _flightTelemetry.value = FlightTelemetry()
                    _obstacleSensingState.value = ObstacleSensingState()
                }
            }
        }
        scope.launch {
            // distinctUntilChanged keeps a second collector from restarting the loop, and
            // collectLatest cancels the running loop when the flag changes, so polling stops once
            // it turns false.
            _markPointButtonPressed.subscriptionCount
                .map(isSubscriberCountPositive)
                .distinctUntilChanged()
                .collectLatest { subscribed -> if (subscribed) pollRecordButton() }
        }
        // Only when the experimental flag is set does this request LDM with every exempt module
        // listed.
        if (DroneTimingConfig.EXPERIMENTAL_ENABLE_LDM_EXEMPTION) {
            LDMManager.getInstance().enableLDM(LdmEnableCallback(), LDMExemptModule.entries)
        }
    }

    internal fun setNetworkRtkState(state: ConnectionState2) {
        _networkRtkConnectionState.value = state
    }

    /** Keeps the record button from starting a video, so it can mark points instead. */
    internal fun lockNativeRecordButtonAction() {
        // Passes true to the lock action; its result goes to RecordButtonLockCallback.
        keyManager.performAction(KeyTools.createKey(RemoteControllerKey.KeyRecordButtonLock), true, RecordButtonLockCallback())
    }

    /**
     * Every interval this reads each key once and publishes a whole new FlightTelemetry; a key
     * with no value gives null, except heading and gimbal pitch, which fall back to 0.0.
     */
    private suspend fun pollFlightTelemetry() {
        while (true) {
            val location = keyManager.getValue(KeyTools.createKey(FlightControllerKey.KeyAircraftLocation3D))
            val home = keyManager.getValue(KeyTools.createKey(FlightControllerKey.KeyHomeLocation))
            val velocity = keyManager.getValue(KeyTools.createKey(FlightControllerKey.KeyAircraftVelocity))
            // Location.distanceBetween writes metres into the one-element array; without both
            // positions the distance is null.
            val homeDistance = if (location != null && home != null) {
                FloatArray(1).also { Location.distanceBetween(home.latitude, home.longitude, location.latitude, location.longitude, it) }[0].toDouble()
            } else {
                null
            }
            // Example: a velocity of x 3, y 4, z -1 gives a horizontal speed of 5 m/s and a
            // vertical speed of +1 m/s, because the z sign is flipped.
            _flightTelemetry.value = FlightTelemetry(
                position = location?.let { GeoCoordinate(it.latitude, it.longitude, null, null) },
                headingDegrees = keyManager.getValue(KeyTools.createKey(FlightControllerKey.KeyAircraftAttitude))?.yaw ?: 0.0,
                gimbalPitchDegrees = keyManager.getValue(KeyTools.createKey(GimbalKey.KeyGimbalAttitude))?.pitch ?: 0.0,
                batteryLevel = keyManager.getValue(KeyTools.createKey(BatteryKey.KeyChargeRemainingInPercent)),
                remoteSignal = keyManager.getValue(KeyTools.createKey(RemoteControllerKey.KeyBatteryInfo))?.batteryPercent,
                heightMeters = location?.altitude,
                speedMetersPerSecond = velocity?.let { hypot(it.x, it.y) },
                satelliteCount = keyManager.getValue(KeyTools.createKey(FlightControllerKey.KeyGPSSatelliteCount)),
                gnssSignalLevel = gnssSignalLevelOf(keyManager.getValue(KeyTools.createKey(FlightControllerKey.KeyGPSSignalLevel))),
                verticalSpeedMetersPerSecond = velocity?.let { -it.z },
                homeDistanceMeters = homeDistance,
                goHomeAltitudeMeters = keyManager.getValue(KeyTools.createKey(FlightControllerKey.KeyGoHomeHeight))?.toDouble(),
            )
            // The delay follows the reads, so the real period is the interval plus the time the
            // reads take.
            delay(DroneTimingConfig.FLIGHT_TELEMETRY_POLL_INTERVAL_MILLIS)
        }
    }

    private suspend fun pollRtkDiagnostics() {
        while (true) {
            refreshRtkTelemetry()
            delay(DroneTimingConfig.RTK_DIAGNOSTICS_POLL_INTERVAL_MILLIS)
        }
    }

    /**
     * Also called right after NTRIP and module changes, so their effect shows without waiting for
     * the next poll; it writes nothing while not Connected.
     */
    private fun refreshRtkTelemetry() {
        if (connectionState.value !is ConnectionState.Connected) return
        val state = rtkSystemState
        val location = rtkLocationInfo?.rtkLocation
        // Example: a FIX on the last refresh and no solution now gives LOST, while NONE before and
        // no solution now stays NONE.
        val status = when {
            // RtkAvailabilityCollector owns the UNAVAILABLE state of an aircraft without a usable module.
            lastKnownHasRtkModule == false -> RtkFixStatus.UNAVAILABLE
            else -> when (location?.positioningSolution) {
                RTKPositioningSolution.FIXED_POINT -> RtkFixStatus.FIX
                RTKPositioningSolution.FLOAT -> RtkFixStatus.FLOAT
                RTKPositioningSolution.SINGLE_POINT -> RtkFixStatus.SINGLE
                // A solution that was there and is gone reads as LOST, not as never had.
                else -> if (_rtkTelemetry.value.fixStatus in LOSABLE) RtkFixStatus.LOST else RtkFixStatus.NONE
            }
        }
        // Accuracy values are taken only with a FIX, FLOAT or SINGLE solution; otherwise both stay
        // null.
        val measured = location?.takeIf { status == RtkFixStatus.FIX || status == RtkFixStatus.FLOAT || status == RtkFixStatus.SINGLE }
        // Horizontal accuracy combines the two standard deviations, so 0.03 and 0.04 give 0.05 m.
        // The satellite total sums receiver 1's counts, and a NONE reference source yields no
        // source name.
        _rtkTelemetry.value = RtkTelemetry(
            fixStatus = status,
            horizontalAccuracyMeters = measured?.let { hypot(it.stdLatitude, it.stdLongitude) },
            verticalAccuracyMeters = measured?.stdAltitude,
            satelliteTotal = state?.satelliteInfo?.mobileStationReceiver1Info?.sumOf { it.count },
            sourceName = state?.rtkReferenceStationSource?.takeIf { it != RTKReferenceStationSource.NONE }?.name,
            // Kept filled whenever known, so the module switch stays usable after turning it off.
            moduleEnabled = state?.isRTKEnabled,
        )
    }

    /**
     * Example: polls reading false, true, true, false, true emit two presses; a missing value
     * counts as up.
     */
    private suspend fun pollRecordButton() {
        val key = KeyTools.createKey(RemoteControllerKey.KeyRecordButtonDown)
        var wasDown = false
        while (true) {
            val down = keyManager.getValue(key) ?: false
            // A press counts once, on the poll that first sees the button down.
            val presses = if (down && !wasDown) 1 else 0
            wasDown = down
            // emit can suspend here while a press is still buffered, which also delays the next
            // poll.
            if (isPressCountPositive(presses)) _markPointButtonPressed.emit(Unit)
            delay(DroneTimingConfig.RECORD_BUTTON_POLL_INTERVAL_MILLIS)
        }
    }

    /**
     * surface must be an android.view.Surface; it shows the main camera's stream, scaled to fit
     * inside width by height.
     */
    override fun attachVideoSurface(surface: Any, width: Int, height: Int) {
        // Putting the same surface again only changes its size.
        MediaDataCenter.getInstance().getCameraStreamManager().putCameraStreamSurface(
            ComponentIndexType.LEFT_OR_MAIN, surface as Surface, width, height, ICameraStreamManager.ScaleType.CENTER_INSIDE,
        )
    }

    /**
     * Takes the same Surface that was attached.
     */
    override fun detachVideoSurface(surface: Any) {
        MediaDataCenter.getInstance().getCameraStreamManager().removeCameraStreamSurface(surface as Surface)
    }

    /**
     * Unlike telemetry positions, this one includes altitude. Only a NONE solution is refused, so
     * FLOAT and SINGLE positions are returned too.
     */
    override suspend fun captureCurrentRtkPosition(): GeoCoordinate {
        val location = rtkLocationInfo?.rtkLocation
        val place = location?.mobileStationLocation
        if (connectionState.value !is ConnectionState.Connected || place == null ||
            location.positioningSolution == RTKPositioningSolution.NONE
        ) {
            // The message names the solution, or says there is no RTK data when no location has
            // arrived.
            throw RtkPositionUnavailableException("No RTK position: ${location?.positioningSolution ?: "no RTK data"}")
        }
        return GeoCoordinate(place.latitude, place.longitude, place.altitude, null)
    }

    /**
     * Enables the RTK module, selects the custom network source, then stops and restarts the NTRIP
     * service, awaiting each step's callback in turn; the password is kept out of the log.
     */
    override suspend fun connectNetworkRtk(host: String, port: Int, mountPoint: String, user: String, password: String) {
        networkRtkMutex.withLock {
            Log.i(TAG, "connectNetworkRtk: host=$host port=$port mountPoint=$mountPoint user=$user")
            // The state goes to Connecting, then Connected on success, Idle when cancelled, or
            // Error with the message on a failure, which is rethrown.
            setNetworkRtkState(ConnectionState2.Connecting)
            try {
                val rtkCenter = RTKCenter.getInstance()
                val moduleEnabled = CompletableDeferred<Unit>()
                rtkCenter.setAircraftRTKModuleEnabled(true, RtkModuleEnableCallback(moduleEnabled))
                moduleEnabled.await()

                val sourceSelected = CompletableDeferred<Unit>()
                rtkCenter.setRTKReferenceStationSource(
                    RTKReferenceStationSource.CUSTOM_NETWORK_SERVICE,
                    RtkSourceSelectCallback(sourceSelected),
                )
                sourceSelected.await()

                // Steps 3 to 5 (stop, apply settings, start) are retried as one.
                val customRtkManager = rtkCenter.getCustomRTKManager()
                var attempt = 1
                while (true) {
                    // A CompletableDeferred completes only once, so each attempt creates a fresh
                    // one.
                    val serviceStarted = CompletableDeferred<Unit>()
                    // Each attempt begins with the stop call, handing the connect settings and the
                    // manager to its callback.
                    customRtkManager.stopNetworkRTKService(
                        NetworkRtkConnectCallback(host, port, user, password, mountPoint, customRtkManager, serviceStarted),
                    )
                    try {
                        serviceStarted.await()
                        break
                    } catch (e: RuntimeException) {
                        // CancellationException is a RuntimeException, so it is rethrown here
                        // rather than retried. Example: with a limit of 3, attempts 1 and 2 are
                        // retried after the delay, and a third failure is thrown.
                        if (e is CancellationException || attempt >= DroneTimingConfig.NETWORK_RTK_START_MAX_ATTEMPTS) throw e
                        Log.w(TAG, "connectNetworkRtk: attempt $attempt failed, retrying: ${e.message}")
                        attempt++
                        delay(DroneTimingConfig.NETWORK_RTK_START_RETRY_DELAY_MILLIS)
                    }
                }
                setNetworkRtkState(ConnectionState2.Connected)
                refreshRtkTelemetry()
            } catch (e: CancellationException) {
                setNetworkRtkState(ConnectionState2.Idle)
                throw e
            } catch (e: RuntimeException) {
                setNetworkRtkState(ConnectionState2.Error(e.message ?: e.toString()))
                throw e
            }
        }
    }

    override suspend fun disconnectNetworkRtk() {
        // Takes the same mutex as connect, so a disconnect waits for a running connect to finish;
        // the state turns Idle only after the stop has been awaited.
        networkRtkMutex.withLock {
            val stopped = CompletableDeferred<Unit>()
            RTKCenter.getInstance().getCustomRTKManager().stopNetworkRTKService(NetworkRtkStopCallback(stopped))
            stopped.await()
            setNetworkRtkState(ConnectionState2.Idle)
            refreshRtkTelemetry()
        }
    }

    /**
     * Each field is null when its key has no value.
     */
    override suspend fun readRthSettings(): RthSettings = RthSettings(
        homeHeightMeters = keyManager.getValue(KeyTools.createKey(FlightControllerKey.KeyGoHomeHeight)),
        rcSignalLostBehavior = when (keyManager.getValue(KeyTools.createKey(FlightControllerKey.KeyFailsafeAction))) {
            FailsafeAction.GOHOME -> RcSignalLostBehavior.RETURN_TO_HOME
            FailsafeAction.HOVER -> RcSignalLostBehavior.HOVER
            FailsafeAction.LANDING -> RcSignalLostBehavior.LANDING
            FailsafeAction.UNKNOWN -> RcSignalLostBehavior.UNKNOWN
            null -> null
        },
    )

    /**
     * Waits for the SDK callback, then refreshes RTK telemetry at once instead of waiting for the
     * next poll.
     */
    override suspend fun setRtkModuleEnabled(enabled: Boolean) {
        val done = CompletableDeferred<Unit>()
        RTKCenter.getInstance().setAircraftRTKModuleEnabled(enabled, RtkModuleToggleCallback(enabled, done))
        done.await()
        refreshRtkTelemetry()
    }

    /**
     * A pitch of 0 is level with the horizon; -90 points straight down.
     */
    override suspend fun setGimbalToForward() = rotateGimbalTo(0.0, "forward")

    override suspend fun setGimbalToNadir() = rotateGimbalTo(-90.0, "nadir")

    /**
     * The angle is absolute, so repeating a call targets the same pitch; this suspends until done,
     * which GimbalCommandCallback is given, completes.
     */
    private suspend fun rotateGimbalTo(pitch: Double, commandLabel: String) {
        val rotation = GimbalAngleRotation().apply {
            mode = GimbalAngleRotationMode.ABSOLUTE_ANGLE
            this.pitch = pitch
        }
        val done = CompletableDeferred<Unit>()
        keyManager.performAction(KeyTools.createKey(GimbalKey.KeyRotateByAngle), rotation, GimbalCommandCallback(done, commandLabel))
        done.await()
    }

    /**
     * Six SDK levels fold into four: 0 is none, 1–2 weak, 3 moderate and 4–5 strong; an unknown or
     * missing level is UNKNOWN.
     */
    private fun gnssSignalLevelOf(level: GPSSignalLevel?): GnssSignalLevel = when (level) {
        GPSSignalLevel.LEVEL_0 -> GnssSignalLevel.NONE
        GPSSignalLevel.LEVEL_1, GPSSignalLevel.LEVEL_2 -> GnssSignalLevel.WEAK
        GPSSignalLevel.LEVEL_3 -> GnssSignalLevel.MODERATE
        GPSSignalLevel.LEVEL_4, GPSSignalLevel.LEVEL_5 -> GnssSignalLevel.STRONG
        GPSSignalLevel.UNKNOWN, null -> GnssSignalLevel.UNKNOWN
    }

    /** The nearest horizontal reading, with its angle clockwise from the nose mapped to a quarter. */
    private fun obstacleStateOf(data: ObstacleData): ObstacleSensingState {
        // Distances are divided by 1000 to give metres. Adding 45 centres each quarter on its
        // axis: with a 10-degree interval, index 9 gives (90 + 45) / 90 = 1 and index 32 gives 365
        // % 360 / 90 = 0. An empty array leaves both direction and distance null.
        val nearest = data.horizontalObstacleDistance.withIndex().minByOrNull { it.value }
        return ObstacleSensingState(
            direction = nearest?.let { ObstacleDirection.entries[((it.index * data.horizontalAngleInterval + 45) % 360) / 90] },
            distanceMeters = nearest?.value?.div(1000.0),
            upwardDistanceMeters = data.upwardObstacleDistance / 1000.0,
        )
    }

    private companion object {
        const val TAG = "DjiDroneRepository"
        /**
         * LOST is included so that a lost fix stays LOST, rather than turning into NONE, until a
         * solution returns.
         */
        val LOSABLE = setOf(RtkFixStatus.FIX, RtkFixStatus.FLOAT, RtkFixStatus.SINGLE, RtkFixStatus.LOST)
    }
}
