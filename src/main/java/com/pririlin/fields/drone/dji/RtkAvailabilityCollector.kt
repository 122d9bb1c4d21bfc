/*
 * Keeps RTK telemetry in step with whether the connected aircraft has an RTK module.
 * repository.lastKnownHasRtkModule is the memory, and it is null while not connected. Telemetry is
 * overwritten only on a change, so repeated Connected states leave live values alone.
 */
package com.pririlin.fields.drone.dji

import android.util.Log
import com.pririlin.fields.model.RtkFixStatus
import kotlinx.coroutines.flow.FlowCollector
import app.field.ConnectionState
import app.field.ConnectionState2 as NetworkRtkState
import app.field.RtkTelemetry

class RtkAvailabilityCollector(
  private val repository: DjiDroneRepository
) : FlowCollector<ConnectionState> {
  override suspend fun emit(value: ConnectionState) {
    if (value is ConnectionState.Connected) {
      val previous = repository.lastKnownHasRtkModule
      repository.lastKnownHasRtkModule = value.hasRtkModule
      // previous != false covers both null (a fresh connection) and true, so UNAVAILABLE is
      // written once per change.
      if (!value.hasRtkModule && previous != false) {
        Log.i("DjiDroneRepository", "connection state: aircraft has no RTK module - forcing UNAVAILABLE")
        repository._rtkTelemetry.value = RtkTelemetry(RtkFixStatus.UNAVAILABLE)
      } else if (value.hasRtkModule && previous == false) {
        Log.i("DjiDroneRepository", "connection state: RTK module became available - clearing UNAVAILABLE")
        repository._rtkTelemetry.value = RtkTelemetry()
      }
    } else {
      // Non-null means a connection was seen, so stale RTK and NTRIP values are reset once per
      // disconnect.
      if (repository.lastKnownHasRtkModule != null) {
        Log.i("DjiDroneRepository", "connection state: $value - resetting RTK/NTRIP telemetry (was stale otherwise)")
        repository._rtkTelemetry.value = RtkTelemetry()
        repository.setNetworkRtkState(NetworkRtkState.Idle)
      }
      repository.lastKnownHasRtkModule = null
    }
  }
}
