package com.pririlin.fields;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base of MainActivity that sets up the component manager and injects fields. injectActivity casts
 * to MainActivity, so any other subclass fails there.
 */
public abstract class InjectableActivity extends ComponentActivity implements X.d {
    public volatile P.a_2 componentManager;
    public final Object componentManagerLock;
    public boolean injected;
    public P.l_2 lifecycleComponent;

    public InjectableActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registered in the constructor, so the listener is in place before onCreate delivers the
        // context. Injection then finishes before super.onCreate returns.
        this.registerInjection();
    }

    public InjectableActivity(int n) {
        super(n);
        this.componentManagerLock = new Object();
        this.injected = false;
        this.registerInjection();
    }

    @Override
    public final Object a() {
        return this.c().a();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void registerInjection() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableActivity.this.injectActivity();
            }
        });
    }

    @Override
    public final P.a_2 c() {
        // Double-checked locking: the volatile field lets other threads see the finished manager,
        // and it is built at most once.
        if(this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                if(this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public P.a_2 createComponentManager() {
        return new P.a_2(this);
    }

    public final void attachSavedStateHelper() {
        // lifecycleComponent is assigned only when the application is an X.c_2. Otherwise it stays
        // null, which onDestroy allows for.
        if(this.getApplication() instanceof X.c_2 && (this.lifecycleComponent = this.c().e()).c()) {
            this.lifecycleComponent.d(this.getDefaultViewModelCreationExtras());
        }
    }

    public void injectActivity() {
        // Guard so the context callback injects only once.
        if(!this.injected) {
            this.injected = true;
            ((MainActivityInjector)this.a()).injectMainActivity(((MainActivity)X.i_2.a(this)));
        }
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so injection has already happened.
        this.attachSavedStateHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        P.l_2 holder = this.lifecycleComponent;
        if(holder != null) {
            holder.a();
        }
    }
}
