/*
 * Empty holder whose @AggregatedDeps annotation registers Hilt's fragment-component builder entry
 * point on ActivityComponent, so fragments can build their component.
 */
package app.di;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityComponent", entryPoints = "dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint")
public class FragmentBuilderEntryPoint {
}
