/*
 * Stand-in for the DJI Mobile SDK v5 (the real SDK needs a DJI aircraft and its remote controller).
 * Only the members this project calls; values come from the one simulated aircraft in
 * dji.v5.manager.aircraft.simulator.SimulatedAircraft.
 */
package dji.sdk.keyvalue.key

import dji.sdk.keyvalue.value.common.Attitude
import dji.sdk.keyvalue.value.common.EmptyMsg
import dji.sdk.keyvalue.value.common.LocationCoordinate2D
import dji.sdk.keyvalue.value.common.LocationCoordinate3D
import dji.sdk.keyvalue.value.common.Velocity3D
import dji.sdk.keyvalue.value.flightcontroller.FailsafeAction
import dji.sdk.keyvalue.value.flightcontroller.GPSSignalLevel
import dji.sdk.keyvalue.value.gimbal.GimbalAngleRotation
import dji.sdk.keyvalue.value.product.ProductType
import dji.sdk.keyvalue.value.remotecontroller.BatteryInfo
import dji.v5.manager.aircraft.simulator.SimulatedAircraft as Sim

/** A readable value of the aircraft; [read] asks the simulated aircraft for it. */
class DJIKeyInfo<T>(val name: String, internal val read: () -> T?)

/** An action the aircraft performs with a parameter of type P. */
class DJIActionKeyInfo<P, R>(val name: String, internal val perform: (P) -> R)

open class DJIKey<T>(val info: DJIKeyInfo<T>) {
    class ActionKey<P, R>(val info: DJIActionKeyInfo<P, R>)
}

object KeyTools {
    @JvmStatic
    fun <T> createKey(info: DJIKeyInfo<T>): DJIKey<T> = DJIKey(info)

    @JvmStatic
    fun <P, R> createKey(info: DJIActionKeyInfo<P, R>): DJIKey.ActionKey<P, R> = DJIKey.ActionKey(info)
}

object ProductKey {
    @JvmField val KeyProductType = DJIKeyInfo("ProductType") { Sim.productType }
}

object RtkMobileStationKey {
    @JvmField val KeyIsRTKDongleConnect = DJIKeyInfo("IsRTKDongleConnect") { Sim.rtkDongleAttached }
}

object FlightControllerKey {
    @JvmField val KeyAircraftLocation3D = DJIKeyInfo<LocationCoordinate3D>("AircraftLocation3D") { Sim.location() }
    @JvmField val KeyAircraftAttitude = DJIKeyInfo("AircraftAttitude") { Attitude(0.0, 0.0, Sim.yaw()) }
    @JvmField val KeyAircraftVelocity = DJIKeyInfo<Velocity3D>("AircraftVelocity") { Sim.velocity() }
    @JvmField val KeyHomeLocation = DJIKeyInfo("HomeLocation") { LocationCoordinate2D(Sim.homeLatitude, Sim.homeLongitude) }
    @JvmField val KeyGPSSatelliteCount = DJIKeyInfo("GPSSatelliteCount") { Sim.satellitesVisible }
    @JvmField val KeyGPSSignalLevel = DJIKeyInfo<GPSSignalLevel>("GPSSignalLevel") { Sim.gpsSignalLevel() }
    @JvmField val KeyGoHomeHeight = DJIKeyInfo("GoHomeHeight") { Sim.goHomeHeight }
    @JvmField val KeyFailsafeAction = DJIKeyInfo<FailsafeAction>("FailsafeAction") { Sim.failsafeAction }
}

object BatteryKey {
    @JvmField val KeyChargeRemainingInPercent = DJIKeyInfo("ChargeRemainingInPercent") { Sim.batteryPercent() }
}

object RemoteControllerKey {
    @JvmField val KeyBatteryInfo = DJIKeyInfo("BatteryInfo") { BatteryInfo(Sim.remoteBatteryPercent()) }
    @JvmField val KeyRecordButtonDown = DJIKeyInfo("RecordButtonDown") { Sim.readRecordButton() }
    /** Stops the record button from starting a video recording, so an app can use it. */
    @JvmField val KeyRecordButtonLock = DJIActionKeyInfo<Boolean, EmptyMsg>("RecordButtonLock") { Sim.lockRecordButton(it); EmptyMsg() }
}

object GimbalKey {
    @JvmField val KeyGimbalAttitude = DJIKeyInfo("GimbalAttitude") { Attitude(Sim.gimbalPitch, 0.0, Sim.yaw()) }
    @JvmField val KeyRotateByAngle = DJIActionKeyInfo<GimbalAngleRotation, EmptyMsg>("RotateByAngle") { Sim.rotateGimbal(it); EmptyMsg() }
}
