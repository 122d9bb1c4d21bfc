/*
 * Marker for type uses in both Kotlin and Java; CLASS and BINARY retention keep it in class files,
 * yet runtime reflection does not return it.
 */
package app.parcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE})
@kotlin.annotation.Retention(value = AnnotationRetention.BINARY)
@Target(value = {ElementType.TYPE_USE})
@Retention(value = RetentionPolicy.CLASS)
public @interface TypeUseMarker {
}
