/*
 * Entry point for the root singleton component, so InjectableApplication can cast its component to
 * it and inject PririlinFieldsApplication's fields.
 */
package com.pririlin.fields;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * SingletonComponent is the interface that ApplicationComponent extends.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = PririlinFieldsApplication.class)
@GeneratedEntryPoint
public interface ApplicationInjector {
    /**
     * Sets PririlinFieldsApplication's members; called once from
     * InjectableApplication.injectApplication.
     */
    void injectPririlinFieldsApplication(PririlinFieldsApplication application);
}
