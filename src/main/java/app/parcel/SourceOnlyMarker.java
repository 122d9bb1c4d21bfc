/*
 * Marker meant for Kotlin properties only; its empty Java target list forbids it on every Java
 * element, and SOURCE retention drops it after compiling.
 */
package app.parcel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(allowedTargets = AnnotationTarget.PROPERTY)
@kotlin.annotation.Retention(value = AnnotationRetention.SOURCE)
@Target(value = {})
@Retention(value = RetentionPolicy.SOURCE)
public @interface SourceOnlyMarker {
}
