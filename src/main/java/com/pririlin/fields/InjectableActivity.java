/*
 * A base activity that has Dagger inject MainActivity's members when its context becomes
 * available, which ComponentActivity signals during onCreate. The activity component manager is
 * created lazily with double-checked locking. generatedComponent() returns that manager's
 * component for the injection step and for Hilt's default ViewModel factory. In onCreate, a
 * saved-state holder from the manager receives the activity's creation extras while it is invalid,
 * and onDestroy clears it.
 */
package com.pririlin.fields;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * It is volatile so the unlocked null check in componentManager() sees a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    /**
     * Set before the injection call, so a repeated context callback does not inject twice.
     */
    public boolean injected;
    public SavedStateHandleHolder savedStateHandleHolder;

    public InjectableActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener is in place before onCreate reports that
        // the context is available.
        this.registerInjection();
    }

    public InjectableActivity(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
        this.registerInjection();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform default so Hilt ViewModels are created through the component, while
        // other ViewModels fall back to the wrapped factory.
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
    public final ActivityComponentManager componentManager() {
        // The first check skips the lock once the manager exists. The second check, inside the
        // lock, stops two threads from each creating one.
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

    /**
     * Overridable. componentManager() calls it at most once per activity because of the locked
     * check.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void attachSavedStateHelper() {
        // savedStateHandleHolder is assigned only when the application is a GeneratedComponentManager. Otherwise it stays
        // null, which onDestroy allows for.
        if(this.getApplication() instanceof GeneratedComponentManager && (this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    public void injectActivity() {
        // Only the first call injects. Later calls do nothing.
        if(!this.injected) {
            this.injected = true;
            ((MainActivityInjector)this.generatedComponent()).injectMainActivity(((MainActivity)UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // By the time super.onCreate returns, the context listener has already injected, so the
        // manager is in place.
        this.attachSavedStateHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if(holder != null) {
            // The null check covers the case where attachSavedStateHelper never assigned a holder.
            holder.clear();
        }
    }
}
