/*
 * Defines one DataStore preferences key, typed String and named "export_tree_uri", exposed both as
 * a static field and through a static getter.
 */
package com.pririlin.fields.data.repository;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import org.jetbrains.annotations.NotNull;

public final class ExportTreeKeys {
  @NotNull
  public static final Preferences.Key<String> exportTreeUriKey = PreferencesKeys.stringKey("export_tree_uri");

  public static final Preferences.Key getExportTreeUriKey() {
    return exportTreeUriKey;
  }
}
