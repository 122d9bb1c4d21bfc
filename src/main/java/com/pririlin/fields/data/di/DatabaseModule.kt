/*
 * Hilt module that builds the single Room AppDatabase and hands out its DAOs for injection, each
 * one taken from that same database.
 */
package com.pririlin.fields.data.di

import android.content.Context
import androidx.room.Room
import app.database.ExportRecordDao
import app.database.NtripProfileDao
import app.database.PolygonObjectDao
import app.database.ProjectDao
import app.database.SurveyPointDao
import com.pririlin.fields.core.database.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * Built once for the process under AppDatabase.DATABASE_NAME; no migrations, callbacks or
     * other builder options are added here.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.DATABASE_NAME).build()

    /**
     * The DAO providers are unscoped, so each injection asks the singleton database for its DAO
     * again.
     */
    @Provides
    fun provideProjectDao(database: AppDatabase): ProjectDao = database.projectDao()

    @Provides
    fun providePolygonObjectDao(database: AppDatabase): PolygonObjectDao = database.polygonObjectDao()

    @Provides
    fun provideSurveyPointDao(database: AppDatabase): SurveyPointDao = database.surveyPointDao()

    @Provides
    fun provideExportRecordDao(database: AppDatabase): ExportRecordDao = database.exportRecordDao()

    @Provides
    fun provideNtripProfileDao(database: AppDatabase): NtripProfileDao = database.ntripProfileDao()
}
