/*
 * Empty holder whose @AggregatedDeps annotation registers MainActivity's injector entry point on
 * ActivityComponent.
 */
package app.di;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "com.pririlin.fields.MainActivity_GeneratedInjector")
public class MainActivityInjector {
}
