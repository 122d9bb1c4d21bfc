/*
 * Empty holder whose @AggregatedDeps annotation makes Hilt install the database module into
 * SingletonComponent.
 */
package app.di;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", modules = "com.pririlin.fields.data.di.DatabaseModule")
public class DatabaseHiltModule {
}
