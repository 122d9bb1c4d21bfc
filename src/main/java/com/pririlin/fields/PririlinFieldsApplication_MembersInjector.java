package com.pririlin.fields;

import dagger.internal.v_2;

import drone.DroneApi;
import drone.Startable;

@v_2
@dagger.internal.e_2
public final class PririlinFieldsApplication_MembersInjector implements F.g<PririlinFieldsApplication> {
    public final k1.c_2<Startable> droneSdkLifecycleProvider;
    public final k1.c_2<DroneApi> droneRepositoryProvider;

    public PririlinFieldsApplication_MembersInjector(k1.c_2<Startable> droneSdkLifecycleProvider, k1.c_2<DroneApi> droneRepositoryProvider) {
        this.droneSdkLifecycleProvider = droneSdkLifecycleProvider;
        this.droneRepositoryProvider = droneRepositoryProvider;
    }

    @Override
    public void a(PririlinFieldsApplication application) {
        // Each provider's get() is called once per injection, first the SDK lifecycle, then the
        // drone repository.
        PririlinFieldsApplication_MembersInjector.injectDroneSdkLifecycle(application, this.droneSdkLifecycleProvider.get());
        PririlinFieldsApplication_MembersInjector.injectDroneRepository(application, this.droneRepositoryProvider.get());
    }

    /**
     * Only stores the providers; no value is fetched until a() runs.
     */
    public static F.g<PririlinFieldsApplication> create(k1.c_2<Startable> droneSdkLifecycleProvider, k1.c_2<DroneApi> droneRepositoryProvider) {
        return new PririlinFieldsApplication_MembersInjector(droneSdkLifecycleProvider, droneRepositoryProvider);
    }

    /**
     * Writes the field directly, so the field named in the annotation must stay reachable from
     * this package under that name.
     */
    @dagger.internal.k_2("com.pririlin.fields.PririlinFieldsApplication.droneRepository")
    public static void injectDroneRepository(PririlinFieldsApplication application, DroneApi droneRepository) {
        application.droneRepository = droneRepository;
    }

    @dagger.internal.k_2("com.pririlin.fields.PririlinFieldsApplication.droneSdkLifecycle")
    public static void injectDroneSdkLifecycle(PririlinFieldsApplication application, Startable droneSdkLifecycle) {
        application.droneSdkLifecycle = droneSdkLifecycle;
    }
}
