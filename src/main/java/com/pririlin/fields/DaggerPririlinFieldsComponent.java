/*
 * Builds and wires the app's object graph by hand, from one app-wide component down through
 * retained-activity, activity, fragment, view, ViewModel and service components. Each child
 * builder takes a required runtime object, such as an Activity, checks it is not null, and creates
 * an Impl that keeps references to all its ancestors. App-wide objects come from numbered
 * SwitchingProvider cases, and most are wrapped in DoubleCheck so each is built once on first
 * get(). ViewModels and use cases are built fresh on each request from those shared objects. Two
 * name-keyed maps tell the ViewModel factories which ViewModel classes this graph can build.
 */
package com.pririlin.fields;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import basic.TopXGunExporter;

import com.pririlin.fields.core.database.AppDatabase;
import com.pririlin.fields.data.repository.AuthRepositoryImpl;
import com.pririlin.fields.data.repository.ExportRepositoryImpl;
import com.pririlin.fields.data.repository.LicenseRepositoryImpl;
import com.pririlin.fields.data.repository.ProjectRepositoryImpl;
import com.pririlin.fields.data.repository.SettingsRepositoryImpl;
import com.pririlin.fields.domain.usecase.AddPointUseCase;
import com.pririlin.fields.domain.usecase.CanMarkPointUseCase;
import com.pririlin.fields.domain.usecase.CloseActiveObjectUseCase;
import com.pririlin.fields.domain.usecase.ExportProjectUseCase;
import com.pririlin.fields.domain.usecase.FinalizeSurveyUseCase;
import com.pririlin.fields.domain.usecase.LoginUseCase;
import com.pririlin.fields.domain.usecase.LogoutUseCase;
import com.pririlin.fields.domain.usecase.MarkCircularObstacleUseCase;
import com.pririlin.fields.domain.usecase.PrepareSaveUseCase;
import com.pririlin.fields.domain.usecase.StartNewNoSprayZoneUseCase;
import com.pririlin.fields.domain.usecase.StartNewObstacleUseCase;
import com.pririlin.fields.domain.usecase.StartNewPathUseCase;
import com.pririlin.fields.domain.usecase.StartOrResumeDraftUseCase;
import com.pririlin.fields.domain.usecase.SwitchActiveObjectUseCase;
import com.pririlin.fields.domain.usecase.UndoLastPointUseCase;
import com.pririlin.fields.domain.usecase.ValidatePolygonUseCase;
import com.pririlin.fields.drone.dji.DjiDroneRepository;
import com.pririlin.fields.drone.dji.DjiRegistrationManager;
import com.pririlin.fields.feature.auth.LoginViewModel;
import com.pririlin.fields.feature.auth.LoginViewModelHiltModules;
import com.pririlin.fields.feature.projects.FieldDetailViewModel;
import com.pririlin.fields.feature.projects.FieldDetailViewModelHiltModules;
import com.pririlin.fields.feature.projects.ProjectListViewModel;
import com.pririlin.fields.feature.projects.ProjectListViewModelHiltModules;
import com.pririlin.fields.feature.settings.SettingsViewModel;
import com.pririlin.fields.feature.settings.SettingsViewModelHiltModules;
import com.pririlin.fields.feature.survey.NtripReminderHiltModules;
import com.pririlin.fields.feature.survey.NtripReminderViewModel;
import com.pririlin.fields.feature.survey.SurveyViewModel;
import com.pririlin.fields.feature.survey.SurveyViewModelHiltModules;
import com.pririlin.fields.navigation.AppEntryViewModel;
import com.pririlin.fields.navigation.AppEntryViewModelHiltModules;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;

import app.database.ExportRecordDao;
import app.database.NtripProfileDao;
import app.database.PolygonObjectDao;
import app.database.ProjectDao;
import app.database.SurveyPointDao;

import app.context.DeviceIdHasher;

import app.di2.AppDatabaseFactory;
import app.di2.DataStoreFactory;
import app.di2.ExportRecordDaoFactory;
import app.di2.NtripProfileDaoFactory;
import app.di2.PolygonObjectDaoFactory;
import app.di2.ProjectDaoFactory;
import app.di2.SupabaseClientFactory;
import app.di2.SurveyPointDaoFactory;

import export.Exporter;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import io.github.jan.supabase.SupabaseClient;

import export.kml.DjiBoundaryExporter;
import export.kml.KmlExporter;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import drone.MessageChannel;
import drone.MediaExporter;
import drone.DroneRepository;
import drone.WaypointStore;

import export.shapefile.ShapefileExporter;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

@DaggerGenerated
public final class DaggerPririlinFieldsComponent {
  /**
   * The only way in: set the ApplicationContextModule on the returned builder, then call build().
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Collects the one module the app-wide graph needs; everything else is built from that module's
   * Context.
   */
  public static final class AppComponentBuilder {
    public ApplicationContextModule applicationContextModule;

    public AppComponentBuilder() {
    }

    /**
     * A null module fails here through checkNotNull, not later in build().
     */
    public AppComponentBuilder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Each call makes a separate graph with its own DoubleCheck caches, so building twice would
     * give two AppDatabase and two SupabaseClient instances rather than sharing one.
     */
    public Components.ApplicationComponent build() {
      // Throws if applicationContextModule(...) was never called, before any provider is set up.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonComponentImpl(applicationContextModule);
    }
  }

  /**
   * Creates the retained-activity level; it holds only the app-wide component plus the
   * SavedStateHandleHolder it must be given.
   */
  public static final class ActivityRetainedComponentBuilder implements Components.ActivityRetainedComponent.ActivityRetainedComponentBuilder {
    public final SingletonComponentImpl singletonComponent;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected at once, so build() only has to check that the setter was called.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public Components.ActivityRetainedComponent build() {
      // build() fails if savedStateHandleHolder(...) was skipped; the holder is then passed to the
      // new component.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(singletonComponent, savedStateHandleHolder);
    }
  }

  /**
   * Builder for one Activity's component; it carries both ancestors so the new component can reach
   * app-wide and retained objects directly without walking a chain.
   */
  public static final class ActivityComponentBuilder implements Components.ActivityComponent.ActivityComponentBuilder {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public Activity activity;

    public ActivityComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Components.ActivityComponent build() {
      // An Activity must be set before build(); the ancestors were fixed at construction.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Builder for the component that backs one ViewModel; both the SavedStateHandle and the
   * ViewModelLifecycle are required.
   */
  public static final class ViewModelComponentBuilder implements Components.ViewModelComponent.ViewModelComponentBuilder {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public Components.ViewModelComponent build() {
      // The two requirements are checked in order, so when both are missing the SavedStateHandle
      // is reported first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for a Service's component, which sits directly under the app-wide component and has no
   * activity ancestors.
   */
  public static final class ServiceComponentBuilder implements Components.ServiceComponent.ServiceComponentBuilder {
    public final SingletonComponentImpl singletonComponent;

    public Service service;

    public ServiceComponentBuilder(SingletonComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public Components.ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonComponent, service);
    }
  }

  /**
   * Builder for a Fragment's component; it takes all three ancestors from the
   * ActivityComponentImpl that creates it.
   */
  public static final class FragmentComponentBuilder implements Components.FragmentComponent.FragmentComponentBuilder {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public Fragment fragment;

    public FragmentComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Components.FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Builder for a View inside a Fragment, one level below the fragment component.
   */
  public static final class FragmentViewComponentBuilder implements Components.ViewWithFragmentComponent.ViewWithFragmentComponentBuilder {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public final FragmentComponentImpl fragmentComponent;

    public View view;

    public FragmentViewComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }

    @Override
    public FragmentViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Components.ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new FragmentViewComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
    }
  }

  /**
   * Builder for a View attached straight to an Activity, with no fragment level in its chain.
   */
  public static final class ActivityViewComponentBuilder implements Components.ViewComponent.ViewComponentBuilder {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public View view;

    public ActivityViewComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ActivityViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Components.ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ActivityViewComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, view);
    }
  }

  /**
   * Holds every app-wide binding; providers are assigned in initialize() and read lazily, so
   * nothing heavy is built until first asked for.
   */
  public static final class SingletonComponentImpl extends Components.ApplicationComponent {
    public Provider<DjiRegistrationManager> djiRegistrationManagerProvider;

    public Provider<DjiDroneRepository> djiDroneRepositoryProvider;

    public Provider<SupabaseClient> supabaseClientProvider;

    /**
     * Unscoped: each get() here makes a new AuthRepositoryImpl, so callers that need the shared
     * instance must use authRepositoryProvider.
     */
    public Provider<AuthRepositoryImpl> authRepositoryImplProvider;

    /**
     * DoubleCheck wrapper around authRepositoryImplProvider; every consumer in this graph reads
     * this one, so they all see a single AuthRepositoryImpl.
     */
    public Provider<MessageChannel> authRepositoryProvider;

    public Provider<LicenseRepositoryImpl> licenseRepositoryProvider;

    public Provider<AppDatabase> appDatabaseProvider;

    /**
     * Same pairing as the auth fields: the Impl provider is unscoped and projectRepositoryProvider
     * caches its first result.
     */
    public Provider<ProjectRepositoryImpl> projectRepositoryImplProvider;

    public Provider<DroneRepository> projectRepositoryProvider;

    public Provider<DataStore<Preferences>> dataStoreProvider;

    /**
     * Unscoped source for settingsRepositoryProvider, which caches one SettingsRepositoryImpl for
     * the whole graph.
     */
    public Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider;

    public Provider<WaypointStore> settingsRepositoryProvider;

    /**
     * Unscoped source for exportRepositoryProvider; only the cached wrapper is handed to use cases
     * and ViewModels.
     */
    public Provider<ExportRepositoryImpl> exportRepositoryImplProvider;

    public Provider<MediaExporter> exportRepositoryProvider;

    /**
     * Passed to each SwitchingProvider so its get() can reach the other provider fields of this
     * same instance.
     */
    public final SingletonComponentImpl singletonComponent = this;

    public final ApplicationContextModule applicationContextModule;

    /**
     * initialize() runs inside the constructor, so every provider field is set before any caller
     * can reach get().
     */
    public SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam) {

      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Not cached: each call makes a new hasher, though the only caller is the
     * LicenseRepositoryImpl case, which runs once because its provider is DoubleCheck-wrapped.
     */
    public final DeviceIdHasher deviceIdHasher() {
      return new DeviceIdHasher(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Wraps its own new KmlExporter, separate from the standalone KmlExporter in
     * providedExporters().
     */
    public final DjiBoundaryExporter djiBoundaryExporter() {
      return new DjiBoundaryExporter(new KmlExporter());
    }

    /**
     * The DAO methods are not cached, but each one reads appDatabaseProvider, which returns the
     * one cached AppDatabase, so all DAOs come from the same database.
     */
    public final SurveyPointDao surveyPointDao() {
      return SurveyPointDaoFactory.provideSurveyPointDao(appDatabaseProvider.get());
    }

    public final NtripProfileDao ntripProfileDao() {
      return NtripProfileDaoFactory.provideNtripProfileDao(appDatabaseProvider.get());
    }

    public final ExportRecordDao exportRecordDao() {
      return ExportRecordDaoFactory.provideExportRecordDao(appDatabaseProvider.get());
    }

    public final ProjectDao projectDao() {
      return ProjectDaoFactory.provideProjectDao(appDatabaseProvider.get());
    }

    /**
     * Builds a new four-entry set on each call, with two KmlExporter objects: one on its own and
     * one inside DjiBoundaryExporter. The ExportRepositoryImpl case is its only caller, and that
     * case runs once through its cached provider.
     */
    public final Set<Exporter> providedExporters() {
      return SetBuilder.<Exporter>newSetBuilder(4).add(new KmlExporter()).add(djiBoundaryExporter()).add(new ShapefileExporter()).add(new TopXGunExporter()).build();
    }

    public final PolygonObjectDao polygonObjectDao() {
      return PolygonObjectDaoFactory.providePolygonObjectDao(appDatabaseProvider.get());
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // The number given to each SwitchingProvider picks its case in get() and does not follow
      // assignment order; for example, id 3 (SupabaseClient) is assigned before id 2
      // (AuthRepositoryImpl). The order here is safe because get() reads sibling fields only when
      // called.
      this.djiRegistrationManagerProvider = DoubleCheck.provider(new SwitchingProvider<DjiRegistrationManager>(singletonComponent, 0));
      this.djiDroneRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DjiDroneRepository>(singletonComponent, 1));
      this.supabaseClientProvider = DoubleCheck.provider(new SwitchingProvider<SupabaseClient>(singletonComponent, 3));
      // Left unwrapped on purpose so the next line can wrap it; the raw cast lets one provider be
      // stored under the field's different type argument.
      this.authRepositoryImplProvider = new SwitchingProvider<AuthRepositoryImpl>(singletonComponent, 2);
      this.authRepositoryProvider = DoubleCheck.provider((Provider) authRepositoryImplProvider);
      this.licenseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LicenseRepositoryImpl>(singletonComponent, 4));
      // One cached AppDatabase; the project repository and all five DAO methods depend on this
      // single instance.
      this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonComponent, 6));
      this.projectRepositoryImplProvider = new SwitchingProvider<ProjectRepositoryImpl>(singletonComponent, 5);
      this.projectRepositoryProvider = DoubleCheck.provider((Provider) projectRepositoryImplProvider);
      // One cached DataStore that is shared by the settings repository (case 7) and the export
      // repository (case 9).
      this.dataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(singletonComponent, 8));
      this.settingsRepositoryImplProvider = new SwitchingProvider<SettingsRepositoryImpl>(singletonComponent, 7);
      this.settingsRepositoryProvider = DoubleCheck.provider((Provider) settingsRepositoryImplProvider);
      this.exportRepositoryImplProvider = new SwitchingProvider<ExportRepositoryImpl>(singletonComponent, 9);
      this.exportRepositoryProvider = DoubleCheck.provider((Provider) exportRepositoryImplProvider);
    }

    /**
     * The application's own injection point simply forwards to injectApplication.
     */
    @Override
    public void injectPririlinFieldsApplication(PririlinFieldsApplication pririlinFieldsApplication) {
      injectApplication(pririlinFieldsApplication);
    }

    /**
     * No bindings are contributed to this flag set, so it is always empty.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * A new retained-activity builder on each call; the app-wide component is the only state it
     * carries over.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(singletonComponent);
    }

    /**
     * Services get a fresh builder each time, tied only to this app-wide component.
     */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(singletonComponent);
    }

    /**
     * The drone repository is built from the cached registration manager, so the application's two
     * injected fields end up sharing one DjiRegistrationManager. Tracing it: case 0 runs on the
     * first get(), then case 1 calls get() again and receives that same cached object.
     */
    public final PririlinFieldsApplication injectApplication(PririlinFieldsApplication instance) {
      PririlinFieldsApplication_MembersInjector.injectDroneSdkLifecycle(instance, djiRegistrationManagerProvider.get());
      PririlinFieldsApplication_MembersInjector.injectDroneRepository(instance, djiDroneRepositoryProvider.get());
      return instance;
    }

    /**
     * One class serves all ten app-wide bindings; the int id picks which object get() builds, and
     * the same get() then reads the component's provider fields to find dependencies.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonComponentImpl singletonComponent;

      public final int id;

      public SwitchingProvider(SingletonComponentImpl singletonComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds a new object; caching comes only from the DoubleCheck wrapper around
        // the provider that holds this SwitchingProvider.
        switch (id) {
          case 0: // DjiRegistrationManager
          return (T) new DjiRegistrationManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

          case 1: // DjiDroneRepository
          // Depends on case 0 through the cached provider, so it never creates its own
          // registration manager.
          return (T) new DjiDroneRepository(singletonComponent.djiRegistrationManagerProvider.get());

          case 2: // AuthRepositoryImpl
          // Gets the shared SupabaseClient (case 3); the license repository in case 4 receives
          // that same client.
          return (T) new AuthRepositoryImpl(singletonComponent.supabaseClientProvider.get());

          case 3: // SupabaseClient
          return (T) SupabaseClientFactory.provideSupabaseClient(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

          case 4: // LicenseRepositoryImpl
          // Along with the shared client it needs a new DeviceIdHasher and the application
          // Context.
          return (T) new LicenseRepositoryImpl(singletonComponent.supabaseClientProvider.get(), singletonComponent.deviceIdHasher(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

          case 5: // ProjectRepositoryImpl
          // The repository gets the AppDatabase and four DAOs, all taken from that same cached
          // database, so its direct database handle and its DAOs refer to one store.
          return (T) new ProjectRepositoryImpl(singletonComponent.appDatabaseProvider.get(), singletonComponent.projectDao(), singletonComponent.polygonObjectDao(), singletonComponent.surveyPointDao(), singletonComponent.exportRecordDao());

          case 6: // AppDatabase
          return (T) AppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

          case 7: // SettingsRepositoryImpl
          // Uses the NTRIP DAO from the shared database together with the shared DataStore.
          return (T) new SettingsRepositoryImpl(singletonComponent.dataStoreProvider.get(), singletonComponent.ntripProfileDao(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

          case 8: // DataStore<Preferences>
          return (T) DataStoreFactory.provideDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

          case 9: // ExportRepositoryImpl
          // Gets the shared DataStore and the exporter set; the set is built once because this
          // case runs only once behind exportRepositoryProvider.
          return (T) new ExportRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.dataStoreProvider.get(), singletonComponent.providedExporters());

          // Only ids 0 to 9 are created in initialize(), so any other id points to a wiring
          // mismatch and is reported with the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Backs one ViewModel: it keeps that ViewModel's SavedStateHandle and builds use cases on demand
   * from the app-wide repositories.
   */
  public static final class ViewModelComponentImpl extends Components.ViewModelComponent {
    /**
     * None of these seven providers is cached, so each get() builds a new ViewModel along with new
     * use cases for it.
     */
    public Provider<AppEntryViewModel> appEntryViewModelProvider;

    public Provider<FieldDetailViewModel> fieldDetailViewModelProvider;

    public Provider<LoginViewModel> loginViewModelProvider;

    public Provider<NtripReminderViewModel> ntripReminderViewModelProvider;

    public Provider<ProjectListViewModel> projectListViewModelProvider;

    public Provider<SettingsViewModel> settingsViewModelProvider;

    public Provider<SurveyViewModel> surveyViewModelProvider;

    /**
     * Passed to each SwitchingProvider so its cases can call the use-case factory methods and read
     * savedStateHandle.
     */
    public final ViewModelComponentImpl viewModelComponent = this;

    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Read only by FieldDetailViewModel (case 1) and SurveyViewModel (case 6).
     */
    public final SavedStateHandle savedStateHandle;

    public ViewModelComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponentParam,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponentParam;
      this.savedStateHandle = savedStateHandleParam;

      // Providers are assigned before the constructor returns, so getHiltViewModelMap() never
      // returns null entries.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds its own new CanMarkPointUseCase, while the drone, project and settings repositories
     * it receives are the shared app-wide instances.
     */
    public final AddPointUseCase addPointUseCase() {
      return new AddPointUseCase(singletonComponent.djiDroneRepositoryProvider.get(), singletonComponent.projectRepositoryProvider.get(), canMarkPointUseCase(), singletonComponent.settingsRepositoryProvider.get());
    }

    /**
     * A new instance on every call; both dependencies it receives are shared singletons.
     */
    public final CanMarkPointUseCase canMarkPointUseCase() {
      return new CanMarkPointUseCase(singletonComponent.djiDroneRepositoryProvider.get(), singletonComponent.settingsRepositoryProvider.get());
    }

    /**
     * Each call also builds its own ValidatePolygonUseCase.
     */
    public final CloseActiveObjectUseCase closeActiveObjectUseCase() {
      return new CloseActiveObjectUseCase(singletonComponent.projectRepositoryProvider.get(), validatePolygonUseCase());
    }

    /**
     * Receives the shared project and export repositories; it is built fresh for each ViewModel
     * that asks for it.
     */
    public final ExportProjectUseCase exportProjectUseCase() {
      return new ExportProjectUseCase(singletonComponent.projectRepositoryProvider.get(), singletonComponent.exportRepositoryProvider.get());
    }

    public final FinalizeSurveyUseCase finalizeSurveyUseCase() {
      return new FinalizeSurveyUseCase(singletonComponent.projectRepositoryProvider.get());
    }

    /**
     * Login and logout both receive the same cached auth and license repositories, so a logout
     * acts on the state that login set up.
     */
    public final LoginUseCase loginUseCase() {
      return new LoginUseCase(singletonComponent.authRepositoryProvider.get(), singletonComponent.licenseRepositoryProvider.get());
    }

    public final LogoutUseCase logoutUseCase() {
      return new LogoutUseCase(singletonComponent.authRepositoryProvider.get(), singletonComponent.licenseRepositoryProvider.get());
    }

    /**
     * Like addPointUseCase(), it builds a separate CanMarkPointUseCase of its own.
     */
    public final MarkCircularObstacleUseCase markCircularObstacleUseCase() {
      return new MarkCircularObstacleUseCase(singletonComponent.djiDroneRepositoryProvider.get(), singletonComponent.projectRepositoryProvider.get(), canMarkPointUseCase(), singletonComponent.settingsRepositoryProvider.get());
    }

    /**
     * Shares nothing with closeActiveObjectUseCase() except the repositories; each one gets its
     * own validator.
     */
    public final PrepareSaveUseCase prepareSaveUseCase() {
      return new PrepareSaveUseCase(singletonComponent.projectRepositoryProvider.get(), validatePolygonUseCase());
    }

    public final StartNewNoSprayZoneUseCase startNewNoSprayZoneUseCase() {
      return new StartNewNoSprayZoneUseCase(singletonComponent.projectRepositoryProvider.get());
    }

    public final StartNewObstacleUseCase startNewObstacleUseCase() {
      return new StartNewObstacleUseCase(singletonComponent.projectRepositoryProvider.get());
    }

    public final StartNewPathUseCase startNewPathUseCase() {
      return new StartNewPathUseCase(singletonComponent.projectRepositoryProvider.get());
    }

    /**
     * Used by AppEntryViewModel, ProjectListViewModel and SurveyViewModel, each of which gets its
     * own instance.
     */
    public final StartOrResumeDraftUseCase startOrResumeDraftUseCase() {
      return new StartOrResumeDraftUseCase(singletonComponent.projectRepositoryProvider.get());
    }

    public final SwitchActiveObjectUseCase switchActiveObjectUseCase() {
      return new SwitchActiveObjectUseCase(singletonComponent.projectRepositoryProvider.get());
    }

    public final UndoLastPointUseCase undoLastPointUseCase() {
      return new UndoLastPointUseCase(singletonComponent.projectRepositoryProvider.get());
    }

    /**
     * The only dependency is the cached settings repository.
     */
    public final ValidatePolygonUseCase validatePolygonUseCase() {
      return new ValidatePolygonUseCase(singletonComponent.settingsRepositoryProvider.get());
    }

    /**
     * Numbers 0 to 6 match the cases in SwitchingProvider.get() below; the parameters are not read
     * here because the needed state is already in the fields.
     */
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.appEntryViewModelProvider = new SwitchingProvider<AppEntryViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 0);
      this.fieldDetailViewModelProvider = new SwitchingProvider<FieldDetailViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 1);
      this.loginViewModelProvider = new SwitchingProvider<LoginViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 2);
      this.ntripReminderViewModelProvider = new SwitchingProvider<NtripReminderViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 3);
      this.projectListViewModelProvider = new SwitchingProvider<ProjectListViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 4);
      this.settingsViewModelProvider = new SwitchingProvider<SettingsViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 5);
      this.surveyViewModelProvider = new SwitchingProvider<SurveyViewModel>(singletonComponent, activityRetainedComponent, viewModelComponent, 6);
    }

    /**
     * An empty map means no ViewModel here is built through an assisted factory. Every one comes
     * from getHiltViewModelMap().
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Maps each ViewModel class name to its provider; LazyClassKeyMap holds string keys and
      // matches them to Class keys at lookup time. All seven names must also appear in
      // ActivityComponentImpl.getViewModelKeys().
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(7).put(ViewModelClassNames.appEntryViewModelName, ((Provider) appEntryViewModelProvider)).put(ViewModelClassNames.fieldDetailViewModelName, ((Provider) fieldDetailViewModelProvider)).put(ViewModelClassNames.loginViewModelName, ((Provider) loginViewModelProvider)).put(ViewModelClassNames.ntripReminderViewModelName, ((Provider) ntripReminderViewModelProvider)).put(ViewModelClassNames.projectListViewModelName, ((Provider) projectListViewModelProvider)).put(ViewModelClassNames.settingsViewModelName, ((Provider) settingsViewModelProvider)).put(ViewModelClassNames.surveyViewModelName, ((Provider) surveyViewModelProvider)).build());
    }

    /**
     * Holds the class names used as map keys; the annotation marks them as class names so a
     * renaming shrinker can rewrite them together with the classes.
     */
    @IdentifierNameString
    public static final class ViewModelClassNames {
      public static String settingsViewModelName = "com.pririlin.fields.feature.settings.SettingsViewModel";

      public static String fieldDetailViewModelName = "com.pririlin.fields.feature.projects.FieldDetailViewModel";

      public static String loginViewModelName = "com.pririlin.fields.feature.auth.LoginViewModel";

      public static String projectListViewModelName = "com.pririlin.fields.feature.projects.ProjectListViewModel";

      public static String ntripReminderViewModelName = "com.pririlin.fields.feature.survey.NtripReminderViewModel";

      public static String appEntryViewModelName = "com.pririlin.fields.navigation.AppEntryViewModel";

      public static String surveyViewModelName = "com.pririlin.fields.feature.survey.SurveyViewModel";

      /**
       * These typed fields exist so each named ViewModel class stays referenced, which keeps the
       * string keys above resolvable.
       */
      @KeepFieldType
      SettingsViewModel settingsViewModel;

      @KeepFieldType
      FieldDetailViewModel fieldDetailViewModel;

      @KeepFieldType
      LoginViewModel loginViewModel;

      @KeepFieldType
      ProjectListViewModel projectListViewModel;

      @KeepFieldType
      NtripReminderViewModel ntripReminderViewModel;

      @KeepFieldType
      AppEntryViewModel appEntryViewModel;

      @KeepFieldType
      SurveyViewModel surveyViewModel;
    }

    /**
     * One provider class handles all seven ViewModels; id selects the case, and the three
     * component references supply shared singletons, use cases and the SavedStateHandle.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonComponentImpl singletonComponent;

      public final ActivityRetainedComponentImpl activityRetainedComponent;

      public final ViewModelComponentImpl viewModelComponent;

      public final int id;

      public SwitchingProvider(SingletonComponentImpl singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case builds a new ViewModel; repositories come from cached app-wide providers and
        // use cases are created new.
        switch (id) {
          case 0: // com.pririlin.fields.navigation.AppEntryViewModel
          // Reads the cached auth, license and settings repositories and gets a new draft use
          // case.
          return (T) new AppEntryViewModel(singletonComponent.authRepositoryProvider.get(), singletonComponent.licenseRepositoryProvider.get(), viewModelComponent.startOrResumeDraftUseCase(), singletonComponent.settingsRepositoryProvider.get());

          case 1: // com.pririlin.fields.feature.projects.FieldDetailViewModel
          // Receives this component's SavedStateHandle and the application Context along with the
          // shared project and export repositories.
          return (T) new FieldDetailViewModel(viewModelComponent.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.projectRepositoryProvider.get(), singletonComponent.exportRepositoryProvider.get(), viewModelComponent.exportProjectUseCase());

          case 2: // com.pririlin.fields.feature.auth.LoginViewModel
          // Both use cases wrap the same auth and license singletons.
          return (T) new LoginViewModel(viewModelComponent.loginUseCase(), viewModelComponent.logoutUseCase());

          case 3: // com.pririlin.fields.feature.survey.NtripReminderViewModel
          // Needs only the shared settings repository.
          return (T) new NtripReminderViewModel(singletonComponent.settingsRepositoryProvider.get());

          case 4: // com.pririlin.fields.feature.projects.ProjectListViewModel
          // Gets the shared repositories directly, plus new export and draft use cases that wrap
          // those same repositories.
          return (T) new ProjectListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.projectRepositoryProvider.get(), singletonComponent.exportRepositoryProvider.get(), viewModelComponent.exportProjectUseCase(), viewModelComponent.startOrResumeDraftUseCase());

          case 5: // com.pririlin.fields.feature.settings.SettingsViewModel
          // It gets the auth and license repositories directly, and again through logoutUseCase();
          // both paths lead to the same cached objects.
          return (T) new SettingsViewModel(singletonComponent.settingsRepositoryProvider.get(), singletonComponent.djiDroneRepositoryProvider.get(), singletonComponent.authRepositoryProvider.get(), singletonComponent.licenseRepositoryProvider.get(), viewModelComponent.logoutUseCase());

          case 6: // com.pririlin.fields.feature.survey.SurveyViewModel
          // The largest graph here. Tracing the calls gives three distinct CanMarkPointUseCase
          // objects (direct, inside addPointUseCase and inside markCircularObstacleUseCase) and
          // two ValidatePolygonUseCase objects (inside prepareSaveUseCase and
          // closeActiveObjectUseCase), while every repository it receives is one shared instance.
          return (T) new SurveyViewModel(viewModelComponent.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.projectRepositoryProvider.get(), singletonComponent.djiDroneRepositoryProvider.get(), singletonComponent.settingsRepositoryProvider.get(), viewModelComponent.canMarkPointUseCase(), viewModelComponent.addPointUseCase(), viewModelComponent.markCircularObstacleUseCase(), viewModelComponent.startNewObstacleUseCase(), viewModelComponent.startNewNoSprayZoneUseCase(), viewModelComponent.startNewPathUseCase(), viewModelComponent.switchActiveObjectUseCase(), viewModelComponent.undoLastPointUseCase(), viewModelComponent.prepareSaveUseCase(), viewModelComponent.finalizeSurveyUseCase(), viewModelComponent.closeActiveObjectUseCase(), viewModelComponent.startOrResumeDraftUseCase(), singletonComponent.licenseRepositoryProvider.get());

          // Only ids 0 to 6 are assigned in initialize().
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Lives across an activity's recreation and is the parent of both activity components and
   * ViewModel components.
   */
  public static final class ActivityRetainedComponentImpl extends Components.ActivityRetainedComponent {
    public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    public final ActivityRetainedComponentImpl activityRetainedComponent = this;

    public final SingletonComponentImpl singletonComponent;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonComponent = singletonComponent;

      initialize(savedStateHandleHolderParam);

    }

    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck keeps one ActivityRetainedLifecycle per retained component, so repeated calls
      // to getActivityRetainedLifecycle() return the same object.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonComponent, activityRetainedComponent, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same cached lifecycle object each time, as set up in initialize().
      return activityRetainedLifecycleProvider.get();
    }

    /**
     * Each activity built under this retained component shares it, and through it the same
     * retained lifecycle.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
    }

    /**
     * Handles only the retained lifecycle binding, numbered 0.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonComponentImpl singletonComponent;

      public final ActivityRetainedComponentImpl activityRetainedComponent;

      public final int id;

      public SwitchingProvider(SingletonComponentImpl singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ActivityRetainedLifecycle
          // The object comes from Hilt's lifecycle module; caching happens in the DoubleCheck
          // wrapper, not here.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The Fragment passed in is only checked by the builder; this component keeps its ancestors so
   * child view components can be built.
   */
  public static final class FragmentComponentImpl extends Components.FragmentComponent {
    public final FragmentComponentImpl fragmentComponent = this;

    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragmentParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;


    }

    /**
     * Delegates to the parent activity, so a fragment's ViewModels use the same key map and the
     * same retained component as the activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes itself as the fragment ancestor of the new view component.
      return new FragmentViewComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent);
    }
  }

  /**
   * Holds only references to its ancestors; the View it was built for is not stored.
   */
  public static final class FragmentViewComponentImpl extends Components.ViewWithFragmentComponent {
    public final FragmentViewComponentImpl viewComponent = this;

    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public final FragmentComponentImpl fragmentComponent;

    public FragmentViewComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent,
        View viewParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;


    }
  }

  /**
   * A view directly under an activity; like the fragment view component, it keeps only its
   * ancestors.
   */
  public static final class ActivityViewComponentImpl extends Components.ViewComponent {
    public final ActivityViewComponentImpl viewComponent = this;

    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public ActivityViewComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, View viewParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;


    }
  }

  /**
   * Creates the ViewModel, fragment and view component builders for one Activity, and supplies the
   * ViewModel key map.
   */
  public static final class ActivityComponentImpl extends Components.ActivityComponent {
    public final ActivityComponentImpl activityComponent = this;

    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call rebuilds the key map and makes a new ViewModelComponentBuilder tied to this
      // activity's retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Same builder as the one inside getHiltInternalFactoryFactory(), created again on each
      // call.
      return new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Gives the fragment level all three ancestors, with this component as the activity.
      return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      // Views attached to the activity skip the fragment level and go straight to
      // ActivityViewComponentBuilder.
      return new ActivityViewComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
    }

    /**
     * This key map is what the default factories use to decide which ViewModel classes this
     * component supplies. Its seven names must match the keys in
     * ViewModelComponentImpl.getHiltViewModelMap(). The Boolean values come from each
     * ViewModel's module.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Built fresh on each call from seven name keys; each Boolean is read from the provider
      // method of that ViewModel's module when the map is built.
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(7).put(ViewModelKeyClassNames.appEntryViewModelName, AppEntryViewModelHiltModules.AppEntryViewModelEnabledModule.provideEnabled()).put(ViewModelKeyClassNames.fieldDetailViewModelName, FieldDetailViewModelHiltModules.FieldDetailViewModelEnabledModule.provideFieldDetailViewModelEnabled()).put(ViewModelKeyClassNames.loginViewModelName, LoginViewModelHiltModules.LoginViewModelEnabledModule.provideLoginViewModelEnabled()).put(ViewModelKeyClassNames.ntripReminderViewModelName, NtripReminderHiltModules.NtripReminderKeySetModule.provideEnabled()).put(ViewModelKeyClassNames.projectListViewModelName, ProjectListViewModelHiltModules.ProjectListViewModelEnabledModule.provideProjectListViewModelEnabled()).put(ViewModelKeyClassNames.settingsViewModelName, SettingsViewModelHiltModules.SettingsKeySetModule.provideEnabled()).put(ViewModelKeyClassNames.surveyViewModelName, SurveyViewModelHiltModules.SurveyKeySetModule.provideEnabled()).build());
    }

    /**
     * Mirrors ViewModelClassNames with its own copies of the same seven names, kept for the
     * shrinker in the same way.
     */
    @IdentifierNameString
    public static final class ViewModelKeyClassNames {
      public static String projectListViewModelName = "com.pririlin.fields.feature.projects.ProjectListViewModel";

      public static String appEntryViewModelName = "com.pririlin.fields.navigation.AppEntryViewModel";

      public static String loginViewModelName = "com.pririlin.fields.feature.auth.LoginViewModel";

      public static String settingsViewModelName = "com.pririlin.fields.feature.settings.SettingsViewModel";

      public static String surveyViewModelName = "com.pririlin.fields.feature.survey.SurveyViewModel";

      public static String fieldDetailViewModelName = "com.pririlin.fields.feature.projects.FieldDetailViewModel";

      public static String ntripReminderViewModelName = "com.pririlin.fields.feature.survey.NtripReminderViewModel";

      /**
       * Typed references that keep each key class present so its name string still resolves.
       */
      @KeepFieldType
      ProjectListViewModel projectListViewModel;

      @KeepFieldType
      AppEntryViewModel appEntryViewModel;

      @KeepFieldType
      LoginViewModel loginViewModel;

      @KeepFieldType
      SettingsViewModel settingsViewModel;

      @KeepFieldType
      SurveyViewModel surveyViewModel;

      @KeepFieldType
      FieldDetailViewModel fieldDetailViewModel;

      @KeepFieldType
      NtripReminderViewModel ntripReminderViewModel;
    }
  }

  /**
   * A Service's component holds only the app-wide component; the Service it was built for is not
   * kept.
   */
  public static final class ServiceComponentImpl extends Components.ServiceComponent {
    public final ServiceComponentImpl serviceComponent = this;

    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponent, Service serviceParam) {
      this.singletonComponent = singletonComponent;


    }
  }
}
