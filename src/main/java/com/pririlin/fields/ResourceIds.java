/*
 * Holds integer resource identifiers grouped by kind. The fields are not final, so their values
 * can change at runtime.
 */
package com.pririlin.fields;

public final class ResourceIds {
  public static final class IdResources {
    public static int firstId = 0x7f0a0000;

    public static int secondId = 0x7f0a0001;
  }

  public static final class LayoutResources {
    public static int layoutId = 0x7f0c00f2;
  }

  public static final class MiscResources {
    public static int miscId = 0x7f0d000a;
  }
}
