/*
 * Presents a flow of nullable project entities as a flow of field projects, converting each value
 * through the repository.
 */
package com.pririlin.fields.data.repository

import app.db.entity.ProjectEntity
import app.field.FieldProject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveProjectMap(private val source: Flow<ProjectEntity?>,
                        private val repository: ProjectRepositoryImpl
) : Flow<FieldProject?> {
    override suspend fun collect(collector: FlowCollector<FieldProject?>) {
        // Each collect subscribes to the source anew, so the source runs again per collector and
        // nothing happens before collection.
        source.collect(ObserveProjectMapCollector(collector,repository))
    }
}
