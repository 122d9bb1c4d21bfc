package com.pririlin.fields;

import P.p_2;

import com.pririlin.fields.feature.auth.LoginViewModelHiltModules;
import com.pririlin.fields.feature.projects.FieldDetailViewModelHiltModules;
import com.pririlin.fields.feature.projects.ProjectListViewModelHiltModules;
import com.pririlin.fields.feature.settings.SettingsViewModelHiltModules;
import com.pririlin.fields.feature.survey.NtripReminderHiltModules;
import com.pririlin.fields.feature.survey.SurveyViewModelHiltModules;
import com.pririlin.fields.navigation.AppEntryViewModelHiltModules;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import di.DataStoreModule;
import app.di2.DatabaseModule;
import di.ExporterModule;
import di.RepositoryModule;
import app.di2.SupabaseModule;

import dji.DjiModule;

/**
 * The component hierarchy. Each component has a module whose bind method maps its builder to a
 * general builder type, so a parent that installs that module can create it as a subcomponent.
 */
public final class Components {
    /**
     * Installs ServiceComponentModule, which makes ServiceComponent a child of this component.
     */
    @F.k_2(modules = ServiceComponentModule.class)
    @U.c_2
    public abstract static class ActivityComponent implements J.c_2, DefaultViewModelFactories.FragmentEntryPoint, p_2.c_2, X.b_2 {
        @F.k_2.a_2
        public interface ActivityComponentBuilder extends M.c_2 {
        }

    }

    @F.h_2(subcomponents = ActivityComponent.class)
    @g0.b_2
    public interface ActivityComponentModule {
        @F.a_2
        M.c_2 bind(ActivityComponent.ActivityComponentBuilder builder);
    }

    /**
     * One BindsModule per ViewModel is installed here, and the matching KeyModule goes in
     * FragmentComponent. A new ViewModel needs both entries, or its binding is incomplete.
     */
    @F.k_2(modules = {AppEntryViewModelHiltModules.BindsModule.class, FieldDetailViewModelHiltModules.BindsModule.class,
            dagger.hilt.android.internal.lifecycle.i_2.class, LoginViewModelHiltModules.BindsModule.class,
            NtripReminderHiltModules.BindsModule.class, ProjectListViewModelHiltModules.BindsModule.class,
            SettingsViewModelHiltModules.BindsModule.class, SurveyViewModelHiltModules.BindsModule.class})
    @U.e_2
    public abstract static class ActivityRetainedComponent implements J.f_2, dagger.hilt.android.internal.lifecycle.d.d_2, X.b_2 {
        @F.k_2.a_2
        public interface ActivityRetainedComponentBuilder extends M.f_2 {
        }

    }

    @F.h_2(subcomponents = ActivityRetainedComponent.class)
    @g0.b_2
    public interface ActivityRetainedComponentModule {
        @F.a_2
        M.f_2 bind(ActivityRetainedComponent.ActivityRetainedComponentBuilder builder);
    }

    /**
     * Besides the ViewModel KeyModules, this installs SingletonComponentModule and
     * ActivityRetainedComponentModule, so both become its children.
     */
    @F.k_2(modules = {AppEntryViewModelHiltModules.KeyModule.class, FieldDetailViewModelHiltModules.KeyModule.class,
            P.j_2.class, P.k_2.class, LoginViewModelHiltModules.KeyModule.class, NtripReminderHiltModules.KeyModule.class,
            ProjectListViewModelHiltModules.KeyModule.class, SettingsViewModelHiltModules.KeyModule.class,
            SurveyViewModelHiltModules.KeyModule.class, SingletonComponentModule.class, ActivityRetainedComponentModule.class})
    @U.a_2
    public abstract static class FragmentComponent implements J.b_2, P.a_2.a_3, P.i_2, X.b_2 {
        @F.k_2.a_2
        public interface FragmentComponentBuilder extends M.b_2 {
        }

    }

    @F.h_2(subcomponents = FragmentComponent.class)
    @g0.b_2
    public interface FragmentComponentModule {
        @F.a_2
        M.b_2 bind(FragmentComponent.FragmentComponentBuilder builder);
    }

    @F.k_2
    @U.f_2
    public abstract static class ServiceComponent implements J.g, X.b_2 {
        @F.k_2.a_2
        public interface ServiceComponentBuilder extends M.g {
        }

    }

    @F.h_2(subcomponents = ServiceComponent.class)
    @g0.b_2
    public interface ServiceComponentModule {
        @F.a_2
        M.g bind(ServiceComponent.ServiceComponentBuilder builder);
    }

    /**
     * Implements MainActivityInjector. InjectableActivity casts its component to that interface,
     * so the cast succeeds only when a() returns this component.
     */
    @F.k_2(modules = {R.f_2.class, dagger.hilt.android.internal.lifecycle.g.class, ActivityComponentModule.class,
            ViewWithFragmentComponentModule.class})
    @U.b_2
    public abstract static class SingletonComponent implements MainActivityInjector, J.a_2,
            DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.h_2, P.g.a_2,
            p_2.b_2, X.b_2 {
        @F.k_2.a_2
        public interface SingletonComponentBuilder extends M.a_2 {
        }

    }

    @F.h_2(subcomponents = SingletonComponent.class)
    @g0.b_2
    public interface SingletonComponentModule {
        @F.a_2
        M.a_2 bind(SingletonComponent.SingletonComponentBuilder builder);
    }

    @F.k_2
    @U.d
    public abstract static class ViewComponent implements J.d, X.b_2 {
        @F.k_2.a_2
        public interface ViewComponentBuilder extends M.d {
        }

    }

    @F.h_2(subcomponents = ViewComponent.class)
    @g0.b_2
    public interface ViewComponentModule {
        @F.a_2
        M.d bind(ViewComponent.ViewComponentBuilder builder);
    }

    @F.k_2
    @U.f_2
    public abstract static class ViewWithFragmentComponent implements J.e_2, X.b_2 {
        @F.k_2.a_2
        public interface ViewWithFragmentComponentBuilder extends M.e_2 {
        }

    }

    @F.h_2(subcomponents = ViewWithFragmentComponent.class)
    @g0.b_2
    public interface ViewWithFragmentComponentModule {
        @F.a_2
        M.e_2 bind(ViewWithFragmentComponent.ViewWithFragmentComponentBuilder builder);
    }

    /**
     * Root component: it installs the data, database, drone, exporter and network modules, and
     * parents FragmentComponent and ViewComponent. It implements ApplicationInjector, which
     * InjectableApplication casts to.
     */
    @F.d(modules = {R.c_2.class, DataStoreModule.class, DatabaseModule.class, DjiModule.class, ExporterModule.class,
            K.b_2.class, RepositoryModule.class, SupabaseModule.class, FragmentComponentModule.class,
            ViewComponentModule.class})
    @k1.f_2
    public abstract static class ApplicationComponent implements ApplicationInjector, K.a_2.b_2, P.h_2, P.o_2.a_2,
            W.a_2, X.b_2 {
    }

}
