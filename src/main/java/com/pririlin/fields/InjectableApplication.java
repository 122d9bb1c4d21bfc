package com.pririlin.fields;

import android.app.Application;

import androidx.annotation.CallSuper;

public abstract class InjectableApplication extends Application implements X.d {
    public final P.d componentManager;
    public boolean injected;

    public InjectableApplication() {
        this.injected = false;
        // The supplier builds the component with this application as its context module.
        this.componentManager = new P.d(new P.f_2() {
            @Override
            public Object get() {
                return ConnectivityMonitor.builder().contextModule(new R.c_2(InjectableApplication.this)).build();
            }
        });
    }

    @Override
    public final Object a() {
        return this.c().a();
    }

    @Override
    public final P.d c() {
        return this.componentManager;
    }

    public void injectApplication() {
        // Guard keeps injection to a single run.
        if(!this.injected) {
            this.injected = true;
            ((ApplicationInjector)this.a()).injectPririlinFieldsApplication(((PririlinFieldsApplication)X.i_2.a(this)));
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Injects before super.onCreate, so fields are set before a subclass's code after its
        // super call.
        this.injectApplication();
        super.onCreate();
    }
}
