/*
 * Locks the native record button action each time the connection moves into Connected from any
 * other state.
 */
package com.pririlin.fields.drone.dji

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import app.field.ConnectionState

class ConnectedStateCollector(
  private val wasConnected: Ref.BooleanRef,
  private val repository: DjiDroneRepository
) : FlowCollector<ConnectionState> {
  override suspend fun emit(value: ConnectionState) {
    val isConnected = value is ConnectionState.Connected
    if (isConnected && !wasConnected.element) {
      repository.lockNativeRecordButtonAction()
    }
    // Updated on every emission, so repeated Connected values do not lock again.
    wasConnected.element = isConnected
  }
}
