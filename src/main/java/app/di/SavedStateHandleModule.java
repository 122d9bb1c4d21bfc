/*
 * Empty holder whose @AggregatedDeps annotation makes Hilt install its SavedStateHandle wrapper
 * module into ActivityRetainedComponent.
 */
package app.di;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.android.components.ActivityRetainedComponent", modules = "dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule")
public class SavedStateHandleModule {
}
