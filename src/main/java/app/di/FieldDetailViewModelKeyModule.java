/*
 * Empty holder whose @AggregatedDeps annotation tells Hilt to install the FieldDetailViewModel key
 * module into ActivityRetainedComponent.
 */
package app.di;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityRetainedComponent", modules = "com.pririlin.fields.feature.projects.FieldDetailViewModel_HiltModules.KeyModule")
public class FieldDetailViewModelKeyModule {
}
