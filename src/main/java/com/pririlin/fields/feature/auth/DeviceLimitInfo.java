/*
 * Holds an account's device limit and registered-device count as a value object. Its equality,
 * hash and text form all depend on both final fields. Modified copies go through copy, or through
 * copy$default, which uses a bit mask to choose which fields keep the source's value.
 */
package com.pririlin.fields.feature.auth;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Information about device limits for an account.
 */
@StabilityInferred(
        parameters = 1
)
public final class DeviceLimitInfo {
    public final int deviceLimit;
    public final int registeredDeviceCount;
    public static final int STABILITY_BITS = 0;

    public DeviceLimitInfo(int deviceLimit, int registeredDeviceCount) {
        this.deviceLimit = deviceLimit;
        this.registeredDeviceCount = registeredDeviceCount;
    }

    /**
     * Copies with defaults: a set bit in {@code mask} keeps the source's value for that parameter.
     */
    public static DeviceLimitInfo copy$default(DeviceLimitInfo source, int deviceLimit,
            int registeredDeviceCount, int mask, Object unused) {
        // Bit 1 selects deviceLimit and bit 2 selects registeredDeviceCount. For example, mask 2
        // with deviceLimit 5 yields (5, source.registeredDeviceCount), mask 3 yields a copy equal
        // to source, and mask 0 uses both arguments. The last parameter is ignored.
        return source.copy((mask & 1) != 0 ? source.deviceLimit : deviceLimit,
                (mask & 2) != 0 ? source.registeredDeviceCount : registeredDeviceCount);
    }

    public final int component1() {
        return this.deviceLimit;
    }

    public final int component2() {
        return this.registeredDeviceCount;
    }

    @NotNull
    public final DeviceLimitInfo copy(int deviceLimit, int registeredDeviceCount) {
        return new DeviceLimitInfo(deviceLimit, registeredDeviceCount);
    }

    public final int getMaxDevices() {
        return this.deviceLimit;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceLimitInfo)) {
            return false;
        }
        DeviceLimitInfo that = (DeviceLimitInfo) other;
        if (this.deviceLimit != that.deviceLimit) {
            return false;
        }
        return this.registeredDeviceCount == that.registeredDeviceCount;
    }

    public final int getRegisteredCount() {
        return this.registeredDeviceCount;
    }

    @Override
    public int hashCode() {
        // Since Integer.hashCode returns the int itself, this is deviceLimit * 31 +
        // registeredDeviceCount. For example, (3, 1) hashes to 94, and objects that are equal
        // always hash equally, as equals requires.
        return Integer.hashCode(this.deviceLimit) * 31 + Integer.hashCode(this.registeredDeviceCount);
    }

    @Override
    @NotNull
    public String toString() {
        return "DeviceLimitInfo(deviceLimit=" + this.deviceLimit + ", registeredDeviceCount=" + this.registeredDeviceCount + ")";
    }
}
