/*
 * A base application that builds the root Dagger component lazily through
 * ApplicationComponentManager and injects PririlinFieldsApplication once, in onCreate. The
 * supplier runs only when the manager first needs the component. It passes this application to
 * ApplicationContextModule, so the graph can provide the application context.
 */
package com.pririlin.fields;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableApplication extends Application implements GeneratedComponentManagerHolder {
    public final ApplicationComponentManager componentManager;
    public boolean injected;

    public InjectableApplication() {
        this.injected = false;
        this.componentManager = new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public Object get() {
                return DaggerPririlinFieldsComponent.builder().applicationContextModule(new ApplicationContextModule(InjectableApplication.this)).build();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    public void injectApplication() {
        // Only the first call injects. Repeated calls do nothing.
        if(!this.injected) {
            this.injected = true;
            ((ApplicationInjector)this.generatedComponent()).injectPririlinFieldsApplication(((PririlinFieldsApplication)UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Runs before super.onCreate, so the injected fields are already set when a subclass's
        // onCreate continues after its super call.
        this.injectApplication();
        super.onCreate();
    }
}
