/*
 * Sets PririlinFieldsApplication's drone lifecycle and drone API fields from two providers.
 * injectMembers takes one value from each provider every time it runs, lifecycle first, and hands
 * each value to the matching static setter. The static setters assign a field directly, so
 * generated component code can set the fields without creating this class.
 */
package com.pririlin.fields;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import drone.DroneApi;
import drone.Startable;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PririlinFieldsApplication_MembersInjector implements MembersInjector<PririlinFieldsApplication> {
    public final Provider<Startable> droneSdkLifecycleProvider;
    public final Provider<DroneApi> droneRepositoryProvider;

    public PririlinFieldsApplication_MembersInjector(Provider<Startable> droneSdkLifecycleProvider, Provider<DroneApi> droneRepositoryProvider) {
        this.droneSdkLifecycleProvider = droneSdkLifecycleProvider;
        this.droneRepositoryProvider = droneRepositoryProvider;
    }

    @Override
    public void injectMembers(PririlinFieldsApplication application) {
        // The lifecycle value is fetched and assigned before the repository value. Each get() may
        // return a new instance unless its binding is scoped.
        PririlinFieldsApplication_MembersInjector.injectDroneSdkLifecycle(application, this.droneSdkLifecycleProvider.get());
        PririlinFieldsApplication_MembersInjector.injectDroneRepository(application, this.droneRepositoryProvider.get());
    }

    /**
     * Only stores the providers; no value is fetched until injectMembers() runs.
     */
    public static MembersInjector<PririlinFieldsApplication> create(Provider<Startable> droneSdkLifecycleProvider, Provider<DroneApi> droneRepositoryProvider) {
        return new PririlinFieldsApplication_MembersInjector(droneSdkLifecycleProvider, droneRepositoryProvider);
    }

    /**
     * The annotation records which field is set. The assignment compiles only while that field is
     * not private.
     */
    @InjectedFieldSignature("com.pririlin.fields.PririlinFieldsApplication.droneRepository")
    public static void injectDroneRepository(PririlinFieldsApplication application, DroneApi droneRepository) {
        application.droneRepository = droneRepository;
    }

    @InjectedFieldSignature("com.pririlin.fields.PririlinFieldsApplication.droneSdkLifecycle")
    public static void injectDroneSdkLifecycle(PririlinFieldsApplication application, Startable droneSdkLifecycle) {
        application.droneSdkLifecycle = droneSdkLifecycle;
    }
}
