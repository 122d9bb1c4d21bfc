/*
 * Holds the name SettingsViewModel as a non-null string constant.
 */
package com.pririlin.fields.feature.settings;

import org.jetbrains.annotations.NotNull;

public final class SettingsViewModelTags {
   @NotNull
   public static final String viewModelName = "SettingsViewModel";
}
