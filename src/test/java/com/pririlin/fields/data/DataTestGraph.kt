/*
 * Builds the data layer the way the app wires it, over an in-memory Room database and a
 * preferences DataStore, with TestDrone as the DroneApi. Tests set the aircraft position through
 * flyTo. They then call mark, which records each point through AddPointUseCase, so every point
 * passes the same CanMarkPointUseCase checks. The test that owns a graph must close db after use.
 */
package com.pririlin.fields.data

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.field.ConnectionState
import app.field.ConnectionState2
import app.field.FlightTelemetry
import app.field.GeoCoordinate
import app.field.ObstacleSensingState
import app.field.RthSettings
import app.field.RtkTelemetry
import com.pririlin.fields.core.database.AppDatabase
import com.pririlin.fields.data.repository.ProjectRepositoryImpl
import com.pririlin.fields.data.repository.SettingsRepositoryImpl
import com.pririlin.fields.domain.usecase.AddPointUseCase
import com.pririlin.fields.domain.usecase.CanMarkPointUseCase
import com.pririlin.fields.domain.usecase.ValidatePolygonUseCase
import com.pririlin.fields.model.RtkFixStatus
import drone.DroneApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import standin.keystore.AndroidKeyStoreStandIn

/** The data layer joined as the app joins it, over an in-memory Room database. */
class DataTestGraph {
    val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The key store must be installed before the repositories below are created. Kotlin runs init
     * blocks and property initialisers in declaration order, so moving this block below them
     * changes what they start with.
     */
    init {
        AndroidKeyStoreStandIn.install()
    }

    val db: AppDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    val projects = ProjectRepositoryImpl(db, db.projectDao(), db.polygonObjectDao(), db.surveyPointDao(), db.exportRecordDao())
    val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("data-test") }
    val settings = SettingsRepositoryImpl(dataStore, db.ntripProfileDao(), context)
    /**
     * canMark and addPoint share this drone and settings, so telemetry set through flyTo and
     * settings updates reach both.
     */
    val drone = TestDrone()
    val validate = ValidatePolygonUseCase(settings)
    val canMark = CanMarkPointUseCase(drone, settings)
    val addPoint = AddPointUseCase(drone, projects, canMark, settings)

    /** Puts the aircraft, with a fixed RTK solution and the gimbal at nadir, at [lat],[lon]. */
    fun flyTo(lat: Double, lon: Double, pitch: Double = -90.0) {
        // Only position and gimbal pitch are set, and every other field takes its FlightTelemetry
        // default. The RTK fix comes separately, from rtkTelemetry.
        drone.flightTelemetry.value = FlightTelemetry(position = GeoCoordinate(lat, lon, null, null), gimbalPitchDegrees = pitch)
    }

    /** Marks one point per (lat, lon) offset in meters-sized degrees on [objectId]. */
    suspend fun mark(objectId: Long, vararg offsets: Pair<Double, Double>) = offsets.map { (lat, lon) ->
        flyTo(BASE_LAT + lat, BASE_LON + lon)
        // Returns one AddPointResult per offset, in order. A rejected offset still yields an
        // entry, and the offsets after it are still tried.
        addPoint.addPoint(objectId)
    }

    /** The device side of the survey: telemetry the tests set, the position it captures. */
    class TestDrone : DroneApi {
        override val connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Connected("test", true))
        override val flightTelemetry = MutableStateFlow(FlightTelemetry())
        override val obstacleSensingState = MutableStateFlow(ObstacleSensingState())
        /**
         * The fix is FIX from the start. Its provider string "NTRIP" is what SurveyUseCasesTest
         * expects to see as the saved project's RTK source.
         */
        override val rtkTelemetry = MutableStateFlow(RtkTelemetry(RtkFixStatus.FIX, 0.02, 0.03, 20, "NTRIP", true))
        override val networkRtkConnectionState = MutableStateFlow<ConnectionState2>(ConnectionState2.Idle)
        override val markPointButtonPressed = MutableSharedFlow<Unit>()
        override fun attachVideoSurface(surface: Any, width: Int, height: Int) = Unit
        override fun detachVideoSurface(surface: Any) = Unit
        /**
         * Returns the current telemetry position. It throws IllegalStateException when flyTo has
         * not set one, so marking before flying fails loudly.
         */
        override suspend fun captureCurrentRtkPosition() = checkNotNull(flightTelemetry.value.position)
        override suspend fun connectNetworkRtk(host: String, port: Int, mountPoint: String, user: String, password: String) = Unit
        override suspend fun disconnectNetworkRtk() = Unit
        override suspend fun readRthSettings() = RthSettings(null, null)
        override suspend fun setRtkModuleEnabled(enabled: Boolean) = Unit
        override suspend fun setGimbalToForward() = Unit
        override suspend fun setGimbalToNadir() = Unit
    }

    companion object {
        const val BASE_LAT = 48.0
        const val BASE_LON = 11.0
        /** About 11 m north-south. */
        const val STEP = 0.0001
    }
}
