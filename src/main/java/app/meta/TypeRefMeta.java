/*
 * Dagger map-key annotation whose Class value keys a contributed map entry, so that map is keyed
 * by Class<?>; it is kept at runtime on methods, fields or types.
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
public @interface TypeRefMeta {
    /**
     * Type that annotation holds.
     */
    public abstract java.lang.Class<?> value();
}
