/*
 * Collects the preference-file name and entry keys for a cached license record, plus two
 * millisecond durations, one derived from the other.
 */
package com.pririlin.fields.data.repository;

import org.jetbrains.annotations.NotNull;

/**
 * Names are fixed keys in the "pririlin_fields_license_cache" preference file; changing one strands
 * previously cached values.
 */
public final class LicenseCacheKeys {
  @NotNull
  public static final String prefsName = "pririlin_fields_license_cache";
  @NotNull
  public static final String stateKey = "state";
  @NotNull
  public static final String planKey = "plan";
  @NotNull
  public static final String expiresAtKey = "expires_at";
  @NotNull
  public static final String deviceLimitKey = "device_limit";
  @NotNull
  public static final String registeredDeviceCountKey = "registered_device_count";
  @NotNull
  public static final String checkedAtKey = "checked_at";
  /**
   * Kept beside checked_at under its own key, so writing one of the two check times does not
   * update the other.
   */
  @NotNull
  public static final String checkedAtElapsedKey = "checked_at_elapsed";
  /**
   * 24 × 60 × 60 × 1000 = 86,400,000 ms, computed with long literals.
   */
  public static final long oneDayMillis = 24L * 60L * 60L * 1000L;
  /**
   * 14 × 86,400,000 = 1,209,600,000 ms.
   */
  public static final long twoWeeksMillis = 14L * oneDayMillis;
}
