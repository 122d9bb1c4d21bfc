/*
 * Empty holder whose @AggregatedDeps annotation registers Hilt's view-component builder entry
 * point on ActivityComponent, so views can build their component.
 */
package app.di;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint")
public class ViewBuilderEntryPoint {
}
