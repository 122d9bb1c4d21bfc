package app.di2;

import app.meta.InterceptorBinding;

import binding.BindingModule;
import binding.BindsTo;

import component.AppComponent;

import export.Exporter;
import export.kml.DjiBoundaryExporter;
import export.kml.KmlExporter;
import export.shapefile.ShapefileExporter;

import install.InstallInComponent;

import org.jetbrains.annotations.NotNull;

@BindingModule
@InstallInComponent(AppComponent.class)
public abstract class RequestInterceptorModule {
   @BindsTo
   @InterceptorBinding
   @NotNull
   public abstract Exporter bindDjiBoundaryExporter(@NotNull DjiBoundaryExporter impl);

   @BindsTo
   @InterceptorBinding
   @NotNull
   public abstract Exporter bindKmlExporter(@NotNull KmlExporter impl);

   @BindsTo
   @InterceptorBinding
   @NotNull
   public abstract Exporter bindShapefileExporter(@NotNull ShapefileExporter impl);

   @BindsTo
   @InterceptorBinding
   @NotNull
   public abstract Exporter bindFailedMapExporter(@NotNull onMapFailedLoading.FailedMapExporter impl);
}
