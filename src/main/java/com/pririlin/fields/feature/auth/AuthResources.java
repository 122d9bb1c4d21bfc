/*
 * Holds integer resource identifiers for the auth feature as static int fields in the nested
 * AuthResourceIds class.
 */
package com.pririlin.fields.feature.auth;

public final class AuthResources {
  /**
   * The fields are not final, so readers get whatever value each field holds when it is read,
   * rather than a copy inlined at build time.
   */
  public static final class AuthResourceIds {
    public static int authResId1 = 2131493505;

    public static int authResId2 = 2131493513;

    public static int authResId3 = 2131493571;

    public static int authResId4 = 2131493572;

    public static int authResId5 = 2131493573;

    public static int authResId6 = 2131493574;

    public static int authResId7 = 2131506134;

    public static int authResId8 = 2131506135;

    public static int authResId9 = 2131506136;

    public static int authResId10 = 2131506137;

    public static int authResId11 = 2131506138;

    public static int authResId12 = 2131506139;

    public static int authResId13 = 2131506140;
  }
}
