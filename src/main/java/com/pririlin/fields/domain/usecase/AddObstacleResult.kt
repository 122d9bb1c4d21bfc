/*
 * Outcome of adding an obstacle: its new id, or a rejection reason.
 */
package com.pririlin.fields.domain.usecase

sealed class AddObstacleResult {
    data class Added(val obstacleId: Long) : AddObstacleResult()
    data class Rejected(val reason: BlockReason) : AddObstacleResult()
}
