package com.pririlin.fields.feature.projects;

/**
 * Fixed limits for projects.
 */
public final class ProjectLimits {

    /**
     * A static final double compile-time constant, inlined into callers, so any change requires
     * recompiling them.
     */
    public static final double LIMIT_VALUE = 10_000.0;
}
