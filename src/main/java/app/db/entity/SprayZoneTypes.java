/*
 * Holds four fixed spray-zone kind strings, each marked @NotNull so Kotlin callers see them as
 * non-null String values.
 */
package app.db.entity;

import org.jetbrains.annotations.NotNull;

/**
 * Known spray-zone type strings.
 */
public final class SprayZoneTypes {
    @NotNull
    public static final String BOUNDARY_TYPE = "BOUNDARY";
    @NotNull
    public static final String OBSTACLE_TYPE = "OBSTACLE";
    @NotNull
    public static final String PATH_TYPE = "PATH";
    @NotNull
    public static final String NO_SPRAY_TYPE = "NO_SPRAY";
}
