/*
 * Empty holder whose @AggregatedDeps annotation tells Hilt to install the AppEntryViewModel binds
 * module into ViewModelComponent.
 */
package app.di;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ViewModelComponent", modules = "com.pririlin.fields.navigation.AppEntryViewModel_HiltModules.BindsModule")
public class AppEntryViewModelBindsModule {
}
