/*
 * Empty holder whose @AggregatedDeps annotation registers the application class's injector entry
 * point on SingletonComponent.
 */
package app.di;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", entryPoints = "com.pririlin.fields.PririlinFieldsApplication_GeneratedInjector")
public class ApplicationInjector {
}
