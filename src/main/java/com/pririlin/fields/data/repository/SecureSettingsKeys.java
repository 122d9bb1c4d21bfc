/*
 * Names a preference file and the single key under which the NTRIP password is stored.
 */
package com.pririlin.fields.data.repository;

import org.jetbrains.annotations.NotNull;

public final class SecureSettingsKeys {
  @NotNull
  public static final String prefsName = "pririlin_fields_secure_settings";

  @NotNull
  public static final String ntripPasswordKey = "ntrip_password";
}
