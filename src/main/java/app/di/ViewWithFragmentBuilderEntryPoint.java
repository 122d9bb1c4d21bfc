/*
 * Empty holder whose @AggregatedDeps annotation registers Hilt's view-with-fragment component
 * builder entry point on FragmentComponent, for views hosted in fragments.
 */
package app.di;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.FragmentComponent", entryPoints = "dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint")
public class ViewWithFragmentBuilderEntryPoint {
}
