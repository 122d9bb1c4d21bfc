package app.viewcache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinx.android.extensions.CacheImplementation;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface ViewCacheOptions {
    /**
     * Caching implementation for Kotlin Synthetics views.
     * Defaults to {@link CacheImplementation#HASH_MAP}.
     */
    public abstract kotlinx.android.extensions.CacheImplementation cache() default CacheImplementation.HASH_MAP;
}
