/*
 * Presents a flow of project-entity lists as a flow of field-project lists, converting every
 * element through the repository.
 */
package com.pririlin.fields.data.repository

import app.db.entity.ProjectEntity
import app.field.FieldProject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveProjectsMap(private val source: Flow<List<ProjectEntity>>, private val repository: ProjectRepositoryImpl) : Flow<List<FieldProject>> {
    override suspend fun collect(collector: FlowCollector<List<FieldProject>>) {
        // Each collect subscribes to the source anew, so the source runs again for every collector
        // and nothing runs before collection.
        source.collect(ObserveProjectsMapCollector(collector,repository))
    }
}
