/*
 * Empty holder whose @AggregatedDeps annotation makes Hilt install the DJI module into
 * SingletonComponent.
 */
package app.di;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

@AggregatedDeps(components = "dagger.hilt.components.SingletonComponent", modules = "com.pririlin.fields.drone.dji.di.DjiModule")
public class DjiHiltModule {
}
