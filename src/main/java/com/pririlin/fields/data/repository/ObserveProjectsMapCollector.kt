/*
 * Converts each emitted list of project entities into field projects before passing it to the
 * downstream collector.
 */
package com.pririlin.fields.data.repository

import app.db.entity.ProjectEntity
import app.field.FieldProject
import kotlinx.coroutines.flow.FlowCollector

class ObserveProjectsMapCollector(
    private val downstream: FlowCollector<List<FieldProject>>,
    private val repository: ProjectRepositoryImpl) : FlowCollector<List<ProjectEntity>> {
    /**
     * Element order is kept, and an empty list is still emitted downstream as an empty list.
     */
    override suspend fun emit(value: List<ProjectEntity>) = downstream.emit(value.map {
        repository.toFieldProject(it)
    })
}
