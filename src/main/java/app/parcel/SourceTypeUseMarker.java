/*
 * Marker for type uses, both as a Kotlin TYPE target and in Java TYPE_USE positions; SOURCE
 * retention discards it after compiling, so only source-level tools see it.
 */
package app.parcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE})
@kotlin.annotation.Retention(value = AnnotationRetention.SOURCE)
@Target(value = {ElementType.TYPE_USE})
@Retention(value = RetentionPolicy.SOURCE)
public @interface SourceTypeUseMarker {
}
