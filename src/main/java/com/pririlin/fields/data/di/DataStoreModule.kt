/*
 * Hilt module giving the whole app one Preferences DataStore, stored in the file named by
 * SETTINGS_FILE.
 */
package com.pririlin.fields.data.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {
    /** The settings and the export destination share this one store. */
    const val SETTINGS_FILE = "pririlin_fields_settings"

    /**
     * Singleton because DataStore allows only one active instance per file in a process; creating
     * a second one for the same file fails at use.
     */
    @Provides
    @Singleton
    fun provideSettingsDataStore(@ApplicationContext context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile(SETTINGS_FILE) }
}
