/*
 * Tells Dagger which concrete class to inject for five interface types in the application-wide
 * SingletonComponent. Each @Binds method maps its return type to its parameter class, so a request
 * for MessageChannel, WaypointStore, DroneRepository, MediaExporter or HomePointProvider receives
 * the matching implementation. The class is abstract because its methods are only declarations
 * read by Dagger and are never called.
 */
package app.di2;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import com.pririlin.fields.data.repository.AuthRepositoryImpl;
import com.pririlin.fields.data.repository.ExportRepositoryImpl;
import com.pririlin.fields.data.repository.LicenseRepositoryImpl;
import com.pririlin.fields.data.repository.ProjectRepositoryImpl;
import com.pririlin.fields.data.repository.SettingsRepositoryImpl;

import drone.DroneRepository;
import drone.HomePointProvider;
import drone.MediaExporter;
import drone.MessageChannel;
import drone.WaypointStore;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class RepositoryBindingModule {
   @Binds
   @Singleton
   @NotNull
   public abstract MessageChannel bindAuthRepository(@NotNull AuthRepositoryImpl impl);

   @Binds
   @Singleton
   @NotNull
   public abstract WaypointStore bindSettingsRepository(@NotNull SettingsRepositoryImpl impl);

   @Binds
   @Singleton
   @NotNull
   public abstract DroneRepository bindProjectRepository(@NotNull ProjectRepositoryImpl impl);

   @Binds
   @Singleton
   @NotNull
   public abstract MediaExporter bindExportRepository(@NotNull ExportRepositoryImpl impl);

   @Binds
   @Singleton
   @NotNull
   public abstract HomePointProvider bindLicenseRepository(@NotNull LicenseRepositoryImpl impl);
}
