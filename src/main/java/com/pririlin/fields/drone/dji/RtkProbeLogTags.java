package com.pririlin.fields.drone.dji;

import org.jetbrains.annotations.NotNull;

/**
 * Logcat tag for the RTK capability probe.
 */
public final class RtkProbeLogTags {
    /**
     * Changing this string changes what logcat filters must match.
     */
    @NotNull
    private static final String TAG = "RtkCapabilityProbe";
}
