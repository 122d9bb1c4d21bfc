package app.di2;

import binding.BindingModule;
import binding.BindsTo;

import com.pririlin.fields.data.repository.AuthRepositoryImpl;
import com.pririlin.fields.data.repository.ExportRepositoryImpl;
import com.pririlin.fields.data.repository.LicenseRepositoryImpl;
import com.pririlin.fields.data.repository.ProjectRepositoryImpl;
import com.pririlin.fields.data.repository.SettingsRepositoryImpl;

import component.AppComponent;

import drone.DroneRepository;
import drone.HomePointProvider;
import drone.MediaExporter;
import drone.MessageChannel;
import drone.WaypointStore;

import inject.Marker;

import install.InstallInComponent;

import org.jetbrains.annotations.NotNull;

@BindingModule
@InstallInComponent(AppComponent.class)
public abstract class RepositoryBindingModule {
   @BindsTo
   @Marker
   @NotNull
   public abstract MessageChannel bindAuthRepository(@NotNull AuthRepositoryImpl impl);

   @BindsTo
   @Marker
   @NotNull
   public abstract WaypointStore bindSettingsRepository(@NotNull SettingsRepositoryImpl impl);

   @BindsTo
   @Marker
   @NotNull
   public abstract DroneRepository bindProjectRepository(@NotNull ProjectRepositoryImpl impl);

   @BindsTo
   @Marker
   @NotNull
   public abstract MediaExporter bindExportRepository(@NotNull ExportRepositoryImpl impl);

   @BindsTo
   @Marker
   @NotNull
   public abstract HomePointProvider bindLicenseRepository(@NotNull LicenseRepositoryImpl impl);
}
