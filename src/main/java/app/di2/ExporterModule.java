/*
 * Adds four Exporter implementations to one multibound Set<Exporter> in the singleton component;
 * each @Binds method only tells Dagger to supply the injected concrete class as an element of that
 * set. Another format needs one more @IntoSet binding here.
 */
package app.di2;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import export.Exporter;
import export.kml.DjiBoundaryExporter;
import export.kml.KmlExporter;
import export.shapefile.ShapefileExporter;

import dagger.multibindings.IntoSet;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class ExporterModule {
   @Binds
   @IntoSet
   @NotNull
   public abstract Exporter bindDjiBoundaryExporter(@NotNull DjiBoundaryExporter impl);

   @Binds
   @IntoSet
   @NotNull
   public abstract Exporter bindKmlExporter(@NotNull KmlExporter impl);

   @Binds
   @IntoSet
   @NotNull
   public abstract Exporter bindShapefileExporter(@NotNull ShapefileExporter impl);

   /**
    * TopXGunExporter is named with its package, basic, because it is not imported.
    */
   @Binds
   @IntoSet
   @NotNull
   public abstract Exporter bindTopXGunExporter(@NotNull basic.TopXGunExporter impl);
}
