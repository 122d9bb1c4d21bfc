/*
 * Lets any class in the application scope ask for DroneApi or Startable and receive one shared
 * DJI-backed instance.
 */
package com.pririlin.fields.drone.dji.di

import com.pririlin.fields.drone.dji.DjiDroneRepository
import com.pririlin.fields.drone.dji.DjiRegistrationManager
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import drone.DroneApi
import drone.Startable
import javax.inject.Singleton

/** Binds the drone interfaces to their DJI implementations. */
@Module
@InstallIn(SingletonComponent::class)
abstract class DjiModule {
    @Binds
    @Singleton
    abstract fun bindDroneApi(repository: DjiDroneRepository): DroneApi

    /**
     * Anything asking for Startable gets the registration manager; a second Startable binding in
     * this component would be a duplicate binding.
     */
    @Binds
    @Singleton
    abstract fun bindDroneSdkLifecycle(registrationManager: DjiRegistrationManager): Startable
}
