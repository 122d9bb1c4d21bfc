/*
 * Dagger map-key annotation for methods, fields or types; its long value becomes the key of the
 * contributed map entry, so that map is keyed by Long.
 */
package app.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.MapKey;

@java.lang.annotation.Documented
@MapKey
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
public @interface Timeout {
    public abstract long value();
}
