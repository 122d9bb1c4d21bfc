package com.pririlin.fields.data.repository

import app.db.entity.ProjectEntity
import app.field.FieldProject
import kotlinx.coroutines.flow.FlowCollector

/**
 * Downstream only ever receives projects mapped through the repository, or null, never raw
 * entities.
 */
class ObserveProjectMapCollector(
    private val downstream: FlowCollector<FieldProject?>,
    private val repository: ProjectRepositoryImpl
) : FlowCollector<ProjectEntity?> {
    // A missing project is passed on as null without being mapped.
    override suspend fun emit(value: ProjectEntity?) = downstream.emit(value?.let { repository.toFieldProject(it) })
}
