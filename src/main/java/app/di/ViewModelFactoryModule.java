/*
 * Empty holder whose @AggregatedDeps annotation makes Hilt install its view-model factory wrapper
 * module into ViewModelComponent.
 */
package app.di;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ViewModelComponent", modules = "dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule")
public class ViewModelFactoryModule {
}
