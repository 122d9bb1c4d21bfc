/*
 * Declares the typed DataStore preference keys for map display, export defaults, NTRIP connection
 * details and the unit system. Each key is a static field built once at class load, and a shared
 * instance exposes the same objects through instance getters, so reading by field or by getter
 * yields the identical key. A key's string name is what DataStore stores, so renaming one leaves
 * values written earlier unread under the old name.
 */
package com.pririlin.fields.data.repository;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class PreferenceKeys {
  /**
   * Eagerly created shared instance; the class holds no per-instance state, so its getters only
   * return the static keys.
   */
  @NotNull
  public static final PreferenceKeys instance = new PreferenceKeys();

  @NotNull
  public static final Preferences.Key<Integer> markerSizeDpKey = PreferencesKeys.intKey("marker_size_dp");

  @NotNull
  public static final Preferences.Key<Integer> markerOpacityPercentKey = PreferencesKeys.intKey("marker_opacity_percent");

  @NotNull
  public static final Preferences.Key<Integer> miniMapSizeDpKey = PreferencesKeys.intKey("mini_map_size_dp");

  @NotNull
  public static final Preferences.Key<Integer> obstacleDiameterMetersKey = PreferencesKeys.intKey("obstacle_diameter_meters");

  /**
   * Stores a set of strings, so the default export formats carry no order and duplicate entries
   * collapse into one.
   */
  @NotNull
  public static final Preferences.Key<Set<String>> defaultExportFormatsKey = PreferencesKeys.stringSetKey("default_export_formats");

  @NotNull
  public static final Preferences.Key<String> ntripHostKey = PreferencesKeys.stringKey("ntrip_host");

  /**
   * The port is kept as an int, separate from the string keys for host, mount point and username.
   */
  @NotNull
  public static final Preferences.Key<Integer> ntripPortKey = PreferencesKeys.intKey("ntrip_port");

  @NotNull
  public static final Preferences.Key<String> ntripMountPointKey = PreferencesKeys.stringKey("ntrip_mount_point");

  @NotNull
  public static final Preferences.Key<String> ntripUsernameKey = PreferencesKeys.stringKey("ntrip_username");

  /**
   * A boolean flag stored under its own name; absent until first written.
   */
  @NotNull
  public static final Preferences.Key<Boolean> ntripReminderDismissedKey = PreferencesKeys.booleanKey("ntrip_reminder_dismissed");

  /**
   * The unit system is kept as a raw string rather than as an int or boolean.
   */
  @NotNull
  public static final Preferences.Key<String> unitSystemKey = PreferencesKeys.stringKey("unit_system");

  /**
   * Each getter returns the static key object itself, so keys fetched here compare equal to the
   * fields used directly.
   */
  @NotNull
  public final Preferences.Key<Set<String>> getDefaultExportFormatsKey() {
    return defaultExportFormatsKey;
  }

  @NotNull
  public final Preferences.Key<Integer> getMarkerOpacityPercentKey() {
    return markerOpacityPercentKey;
  }

  @NotNull
  public final Preferences.Key<Integer> getMarkerSizeDpKey() {
    return markerSizeDpKey;
  }

  @NotNull
  public final Preferences.Key<Integer> getMiniMapSizeDpKey() {
    return miniMapSizeDpKey;
  }

  @NotNull
  public final Preferences.Key<String> getNtripHostKey() {
    return ntripHostKey;
  }

  @NotNull
  public final Preferences.Key<String> getNtripMountPointKey() {
    return ntripMountPointKey;
  }

  @NotNull
  public final Preferences.Key<Integer> getNtripPortKey() {
    return ntripPortKey;
  }

  @NotNull
  public final Preferences.Key<Boolean> getNtripReminderDismissedKey() {
    return ntripReminderDismissedKey;
  }

  @NotNull
  public final Preferences.Key<String> getNtripUsernameKey() {
    return ntripUsernameKey;
  }

  @NotNull
  public final Preferences.Key<Integer> getObstacleDiameterMetersKey() {
    return obstacleDiameterMetersKey;
  }

  @NotNull
  public final Preferences.Key<String> getUnitSystemKey() {
    return unitSystemKey;
  }
}
