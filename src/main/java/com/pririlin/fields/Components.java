/*
 * Declares the Dagger component tree for an Android app: a singleton root, then activity-retained,
 * view-model, activity, fragment, view, view-with-fragment and service levels. Each level is an
 * abstract subcomponent with its own scope annotation, paired with a module whose subcomponents
 * attribute attaches it to whichever component installs that module. Each module's @Binds exposes
 * the level's generated builder under the library's generic builder type. Hilt's manager classes
 * ask for those generic builders through the entry-point interfaces that each parent implements,
 * so a child component is always built from its parent's graph.
 */
package com.pririlin.fields;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

import com.pririlin.fields.feature.auth.LoginViewModelHiltModules;
import com.pririlin.fields.feature.projects.FieldDetailViewModelHiltModules;
import com.pririlin.fields.feature.projects.ProjectListViewModelHiltModules;
import com.pririlin.fields.feature.settings.SettingsViewModelHiltModules;
import com.pririlin.fields.feature.survey.NtripReminderHiltModules;
import com.pririlin.fields.feature.survey.SurveyViewModelHiltModules;
import com.pririlin.fields.navigation.AppEntryViewModelHiltModules;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.pririlin.fields.data.di.DataStoreModule;
import com.pririlin.fields.data.di.DatabaseModule;
import app.di2.ExporterModule;
import app.di2.RepositoryBindingModule;
import com.pririlin.fields.data.di.SupabaseModule;

import com.pririlin.fields.drone.dji.di.DjiModule;

/**
 * Holds no state of its own. The nested annotated types are the whole declaration, and Dagger
 * generates their implementations.
 */
public final class Components {
    /**
     * Installs ViewWithFragmentComponentModule, which makes ViewWithFragmentComponent a child of this component.
     */
    @Subcomponent(modules = ViewWithFragmentComponentModule.class)
    @FragmentScoped
    public abstract static class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
        /**
         * Extending the library's FragmentComponentBuilder lets FragmentComponentModule bind this
         * builder to that type.
         */
        @Subcomponent.Builder
        public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        }

    }

    @Module(subcomponents = FragmentComponent.class)
    @DisableInstallInCheck
    public interface FragmentComponentModule {
        /**
         * FragmentComponentManager asks for the generic builder type through the
         * FragmentComponentBuilderEntryPoint that ActivityComponent implements. Without this
         * mapping that request has no binding.
         */
        @Binds
        dagger.hilt.android.internal.builders.FragmentComponentBuilder bind(FragmentComponent.FragmentComponentBuilder builder);
    }

    /**
     * One BindsModule per ViewModel is installed here, and the matching KeyModule goes in
     * ActivityRetainedComponent. A new ViewModel needs both entries, or its binding is incomplete.
     */
    @Subcomponent(modules = {AppEntryViewModelHiltModules.AppEntryViewModelBindsModule.class, FieldDetailViewModelHiltModules.FieldDetailViewModelBindsModule.class,
            HiltWrapper_HiltViewModelFactory_ViewModelModule.class, LoginViewModelHiltModules.LoginViewModelBindsModule.class,
            NtripReminderHiltModules.NtripReminderBindingModule.class, ProjectListViewModelHiltModules.ProjectListViewModelBindsModule.class,
            SettingsViewModelHiltModules.SettingsBindingModule.class, SurveyViewModelHiltModules.SurveyBindingModule.class})
    @ViewModelScoped
    public abstract static class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        // Inherits the library builder's setters, whose values must be supplied before build()
        // creates a component.
        @Subcomponent.Builder
        public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        }

    }

    /**
     * ActivityRetainedComponent installs this module, so ViewModel-scoped bindings can see
     * retained and singleton bindings but not activity ones.
     */
    @Module(subcomponents = ViewModelComponent.class)
    @DisableInstallInCheck
    public interface ViewModelComponentModule {
        /**
         * The view model factory reaches this builder through
         * HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint on ActivityComponent. That
         * component is a descendant of ActivityRetainedComponent, so it can see this binding.
         */
        @Binds
        dagger.hilt.android.internal.builders.ViewModelComponentBuilder bind(ViewModelComponent.ViewModelComponentBuilder builder);
    }

    /**
     * Besides the ViewModel KeyModules, this installs ActivityComponentModule and
     * ViewModelComponentModule, so both become its children.
     */
    @Subcomponent(modules = {AppEntryViewModelHiltModules.AppEntryViewModelEnabledModule.class, FieldDetailViewModelHiltModules.FieldDetailViewModelEnabledModule.class,
            HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, HiltWrapper_SavedStateHandleModule.class, LoginViewModelHiltModules.LoginViewModelEnabledModule.class, NtripReminderHiltModules.NtripReminderKeySetModule.class,
            ProjectListViewModelHiltModules.ProjectListViewModelEnabledModule.class, SettingsViewModelHiltModules.SettingsKeySetModule.class,
            SurveyViewModelHiltModules.SurveyKeySetModule.class, ActivityComponentModule.class, ViewModelComponentModule.class})
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        // ActivityRetainedComponentManager gets this builder through the builder entry point that
        // ApplicationComponent implements.
        @Subcomponent.Builder
        public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        }

    }

    /**
     * ApplicationComponent installs this module, which makes the activity-retained level the first
     * one below the singleton root.
     */
    @Module(subcomponents = ActivityRetainedComponent.class)
    @DisableInstallInCheck
    public interface ActivityRetainedComponentModule {
        /**
         * Without this mapping the generic builder requested by ActivityRetainedComponentManager
         * has no binding.
         */
        @Binds
        dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bind(ActivityRetainedComponent.ActivityRetainedComponentBuilder builder);
    }

    /**
     * A leaf component that installs no modules and has no children. Its only parent is
     * FragmentComponent.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewWithFragmentComponent implements dagger.hilt.android.components.ViewWithFragmentComponent, GeneratedComponent {
        /**
         * Extends the library builder type so ViewWithFragmentComponentModule can bind it.
         */
        @Subcomponent.Builder
        public interface ViewWithFragmentComponentBuilder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
        }

    }

    /**
     * FragmentComponent installs this module, so views built from this component can see fragment,
     * activity, retained and singleton bindings.
     */
    @Module(subcomponents = ViewWithFragmentComponent.class)
    @DisableInstallInCheck
    public interface ViewWithFragmentComponentModule {
        /**
         * ViewComponentManager requests this generic type through the
         * ViewWithFragmentComponentBuilderEntryPoint that FragmentComponent implements.
         */
        @Binds
        dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bind(ViewWithFragmentComponent.ViewWithFragmentComponentBuilder builder);
    }

    /**
     * Implements MainActivityInjector. InjectableActivity casts its component to that interface,
     * so the cast succeeds only when generatedComponent() returns this component.
     */
    @Subcomponent(modules = {HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class, FragmentComponentModule.class,
            ViewComponentModule.class})
    @ActivityScoped
    public abstract static class ActivityComponent implements MainActivityInjector, dagger.hilt.android.components.ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
        // Extends the library builder type so ActivityComponentModule can bind it.
        @Subcomponent.Builder
        public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        }

    }

    /**
     * ActivityRetainedComponent installs this module, so every ActivityComponent sits under a
     * retained component and can inject retained and singleton bindings.
     */
    @Module(subcomponents = ActivityComponent.class)
    @DisableInstallInCheck
    public interface ActivityComponentModule {
        /**
         * ActivityComponentManager asks for this generic builder through the
         * ActivityComponentBuilderEntryPoint that ActivityRetainedComponent implements.
         */
        @Binds
        dagger.hilt.android.internal.builders.ActivityComponentBuilder bind(ActivityComponent.ActivityComponentBuilder builder);
    }

    /**
     * A leaf whose parent is ApplicationComponent, so services can see singleton bindings but
     * nothing scoped to an activity.
     */
    @Subcomponent
    @ServiceScoped
    public abstract static class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
        /**
         * Extends the library builder type so ServiceComponentModule can bind it.
         */
        @Subcomponent.Builder
        public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        }

    }

    /**
     * ApplicationComponent installs this module, which makes the service level a direct child of
     * the root.
     */
    @Module(subcomponents = ServiceComponent.class)
    @DisableInstallInCheck
    public interface ServiceComponentModule {
        /**
         * ServiceComponentManager reaches this binding through the
         * ServiceComponentBuilderEntryPoint on ApplicationComponent.
         */
        @Binds
        dagger.hilt.android.internal.builders.ServiceComponentBuilder bind(ServiceComponent.ServiceComponentBuilder builder);
    }

    /**
     * A leaf under ActivityComponent, attached through ViewComponentModule. Unlike
     * ViewWithFragmentComponent, it cannot see fragment bindings.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewComponent implements dagger.hilt.android.components.ViewComponent, GeneratedComponent {
        /**
         * Extends the library builder type so ViewComponentModule can bind it.
         */
        @Subcomponent.Builder
        public interface ViewComponentBuilder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
        }

    }

    /**
     * ActivityComponent installs this module, so views get activity, retained and singleton
     * bindings.
     */
    @Module(subcomponents = ViewComponent.class)
    @DisableInstallInCheck
    public interface ViewComponentModule {
        /**
         * ViewComponentManager requests this generic type through the
         * ViewComponentBuilderEntryPoint on ActivityComponent.
         */
        @Binds
        dagger.hilt.android.internal.builders.ViewComponentBuilder bind(ViewComponent.ViewComponentBuilder builder);
    }

    /**
     * Root component: it installs the data, database, drone, exporter and network modules, and
     * parents ActivityRetainedComponent and ServiceComponent. It implements ApplicationInjector, which
     * InjectableApplication casts to.
     */
    @Component(modules = {ApplicationContextModule.class, DataStoreModule.class, DatabaseModule.class, DjiModule.class, ExporterModule.class,
            HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, RepositoryBindingModule.class, SupabaseModule.class, ActivityRetainedComponentModule.class,
            ServiceComponentModule.class})
    @Singleton
    public abstract static class ApplicationComponent implements ApplicationInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            dagger.hilt.components.SingletonComponent, GeneratedComponent {
    }

}
