/*
 * Declares the Room database holding the five entity tables and exposes one DAO per entity. Room
 * generates the concrete subclass that implements the abstract accessors, so callers get each DAO
 * from a built instance.
 */
package com.pririlin.fields.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.database.ExportRecordDao
import app.database.NtripProfileDao
import app.database.PolygonObjectDao
import app.database.ProjectDao
import app.database.SurveyPointDao
import app.db.entity.ExportRecordEntity
import app.db.entity.NtripProfileEntity
import app.db.entity.PolygonObjectEntity
import app.db.entity.ProjectEntity
import app.db.entity.SurveyPointEntity

/**
 * Changing any of these entities' columns needs the version raised past 3 with a matching
 * migration. With exportSchema set, Room writes each version's schema out as JSON.
 */
@Database(
    entities = [
        ProjectEntity::class,
        PolygonObjectEntity::class,
        SurveyPointEntity::class,
        ExportRecordEntity::class,
        NtripProfileEntity::class
    ],
    version = 3,
    exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun projectDao(): ProjectDao
    abstract fun polygonObjectDao(): PolygonObjectDao
    abstract fun surveyPointDao(): SurveyPointDao
    abstract fun exportRecordDao(): ExportRecordDao
    abstract fun ntripProfileDao(): NtripProfileDao

    companion object {
        const val DATABASE_NAME = "pririlin_fields.db"
    }
}
