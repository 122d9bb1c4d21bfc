/*
 * Holds integer resource identifiers for five map icons in a nested holder class, each a public
 * static int field.
 */
package com.pririlin.fields.core.map;

// Resource identifiers of this module.
public final class MapResources {
  public static final class MapIcons {
    public static int droneIcon = 2131493518;
    public static int markerIcon = 2131493519;
    public static int noSprayIcon = 2131506301;
    public static int homeIcon = 2131506302;
    public static int obstacleIcon = 2131506303;
  }
}
