/*
 * Dagger map-key annotation: putting it on a multibinding method, field or type keys that map
 * entry by its string value, and it is kept at runtime.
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
public @interface Label {
    public abstract java.lang.String value();
}
