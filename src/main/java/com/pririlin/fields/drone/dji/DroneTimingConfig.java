/*
 * Holds package-private timing, retry and feature-flag constants for classes in this package.
 */
package com.pririlin.fields.drone.dji;

/**
 * Timing and retry tunables for the DJI drone integration.
 */
public final class DroneTimingConfig {
    static final long FLIGHT_TELEMETRY_POLL_INTERVAL_MILLIS = 500L;
    static final long RECORD_BUTTON_POLL_INTERVAL_MILLIS = 40L;
    static final long RTK_DIAGNOSTICS_POLL_INTERVAL_MILLIS = 2_000L;
    static final int NETWORK_RTK_START_MAX_ATTEMPTS = 3;
    static final long NETWORK_RTK_START_RETRY_DELAY_MILLIS = 1_500L;
    /**
     * A compile-time constant, so readers see false until they are recompiled after a change.
     */
    static final boolean EXPERIMENTAL_ENABLE_LDM_EXEMPTION = false;
}
