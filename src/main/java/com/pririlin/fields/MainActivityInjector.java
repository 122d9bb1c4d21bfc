/*
 * ActivityComponent implements this entry point, so InjectableActivity can cast its component and
 * inject MainActivity's members through it.
 */
package com.pririlin.fields;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MainActivity.class)
@GeneratedEntryPoint
public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
