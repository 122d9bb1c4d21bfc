/*
 * Declares a marker annotation, kept at runtime, that both Java and Kotlin allow only on fields,
 * so reflection can find it on them.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FIELD)
public @interface FieldOnly {
}
