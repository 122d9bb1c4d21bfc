/*
 * Drives the application's droneRepository against SimulatedAircraft, which each test resets
 * first. The repository updates its state flows asynchronously, so checks either poll through
 * awaitUntil, which runs the main looper every 20 ms for up to 6 seconds, or read values right
 * after suspend calls return. SimulatedAircraft.failCommand makes one named SDK command fail, and
 * the tests use it to show how each operation reports errors or retries.
 */
package com.pririlin.fields.drone.dji

import androidx.test.core.app.ApplicationProvider
import app.field.ConnectionState
import app.field.ConnectionState2
import com.pririlin.fields.PririlinFieldsApplication
import com.pririlin.fields.domain.repository.RtkPositionUnavailableException
import com.pririlin.fields.model.RtkFixStatus
import dji.v5.manager.aircraft.simulator.SimulatedAircraft
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The drone as the app joins it: DjiDroneRepository over the simulated aircraft of stubs/dji. */
@RunWith(RobolectricTestRunner::class)
class DjiDroneRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<PririlinFieldsApplication>()
    /**
     * A getter, so each read goes back to the application instance.
     */
    private val drone get() = app.droneRepository

    @Before
    fun resetAircraft() = SimulatedAircraft.reset()

    private fun awaitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 6_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Idling the main looper lets posted callbacks update the flows that the condition
            // reads.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun awaitConnected() = awaitUntil("connection") {
        // Connected state alone is not enough, because the first position can arrive later.
        drone.connectionState.value is ConnectionState.Connected && drone.flightTelemetry.value.position != null
    }

    @Test
    fun connectionFollowsTheAircraftLink() {
        awaitConnected()
        // The simulated aircraft reports an RTK module, so hasRtkModule is true.
        assertEquals(ConnectionState.Connected("DJI_MAVIC_3_ENTERPRISE_SERIES", hasRtkModule = true), drone.connectionState.value)

        SimulatedAircraft.disconnect()
        awaitUntil("disconnect") { drone.connectionState.value == ConnectionState.Disconnected }
        // A lost aircraft leaves no position behind that could still be marked.
        awaitUntil("telemetry reset") { drone.flightTelemetry.value.position == null }

        SimulatedAircraft.connect()
        awaitConnected()
    }

    @Test
    fun capturesTheRtkPositionOnlyWhileTheModuleGivesOne() = runBlocking {
        awaitConnected()
        SimulatedAircraft.moveTo(47.4, 8.55, 30.0)
        // The captured point matches the position set just above, within 1e-9 degrees.
        val point = drone.captureCurrentRtkPosition()
        assertEquals(47.4, point.latitude, 1e-9)
        assertEquals(8.55, point.longitude, 1e-9)
        awaitUntil("single solution") { drone.rtkTelemetry.value.fixStatus == RtkFixStatus.SINGLE }

        drone.setRtkModuleEnabled(false)
        // With the module off, capturing fails at once instead of returning a stale position.
        assertThrows(RtkPositionUnavailableException::class.java) { runBlocking { drone.captureCurrentRtkPosition() } }
        // The switch must stay usable: the module flag is known even while RTK is unavailable.
        awaitUntil("module off") {
            // fixStatus becomes UNAVAILABLE, yet moduleEnabled is reported as false rather than
            // left unknown.
            drone.rtkTelemetry.value.let { it.fixStatus == RtkFixStatus.UNAVAILABLE && it.moduleEnabled == false }
        }

        drone.setRtkModuleEnabled(true)
        awaitUntil("module on") { drone.rtkTelemetry.value.let { it.fixStatus == RtkFixStatus.SINGLE && it.moduleEnabled == true } }
    }

    @Test
    fun networkRtkGivesAFixAndAFailingStepShowsItsError() = runBlocking {
        awaitConnected()
        drone.connectNetworkRtk("caster.example", 2101, "MOUNT", "user", "secret")
        // The state is already Connected when connectNetworkRtk returns.
        assertEquals(ConnectionState2.Connected, drone.networkRtkConnectionState.value)
        awaitUntil("fix") {
            // A network fix must name the custom network source and report a horizontal accuracy
            // under 0.05 m.
            drone.rtkTelemetry.value.let { it.fixStatus == RtkFixStatus.FIX && it.sourceName == "CUSTOM_NETWORK_SERVICE" && it.horizontalAccuracyMeters!! < 0.05 }
        }

        drone.disconnectNetworkRtk()
        assertEquals(ConnectionState2.Idle, drone.networkRtkConnectionState.value)

        // Failing the source-selection step makes connectNetworkRtk throw, and the same message is
        // kept in the Error state.
        SimulatedAircraft.failCommand("setRTKReferenceStationSource")
        val error = assertThrows(RuntimeException::class.java) {
            runBlocking { drone.connectNetworkRtk("caster.example", 2101, "MOUNT", "user", "secret") }
        }
        assertTrue(error.message!!.startsWith("Failed to select custom network RTK source"))
        assertEquals(ConnectionState2.Error(error.message!!), drone.networkRtkConnectionState.value)
    }

    @Test
    fun aFailedServiceStartIsRetried() = runBlocking {
        awaitConnected()
        SimulatedAircraft.failCommand("startNetworkRTKService")
        val started = System.currentTimeMillis()
        // The start command fails for the first 500 ms, then succeeds, so the connect only
        // finishes by retrying.
        val connect = async { drone.connectNetworkRtk("caster.example", 2101, "MOUNT", "user", "secret") }
        delay(500)
        SimulatedAircraft.failCommand("startNetworkRTKService", failing = false)
        connect.await()
        // Taking at least 1.5 s shows the retries are spaced out, not repeated at once.
        assertTrue(System.currentTimeMillis() - started >= 1_500)
        assertEquals(ConnectionState2.Connected, drone.networkRtkConnectionState.value)
    }

    @Test
    fun gimbalTurnsToNadirAndForwardAndReportsAFailure() = runBlocking {
        awaitConnected()
        drone.setGimbalToNadir()
        // Nadir reads as exactly -90.0 degrees and forward as 0.0.
        awaitUntil("nadir") { drone.flightTelemetry.value.gimbalPitchDegrees == -90.0 }
        drone.setGimbalToForward()
        awaitUntil("forward") { drone.flightTelemetry.value.gimbalPitchDegrees == 0.0 }

        SimulatedAircraft.failCommand("RotateByAngle")
        // A failed gimbal rotation surfaces as a RuntimeException whose message names the nadir
        // command.
        val error = assertThrows(RuntimeException::class.java) { runBlocking { drone.setGimbalToNadir() } }
        assertTrue(error.message!!.startsWith("Gimbal nadir command failed"))
    }
}
