/*
 * Exposes resource identifiers for the projects feature through static int fields in the nested
 * ProjectsResourceIds class. The first group holds literal numbers. The later fields copy values
 * from R.string entries for export formats, a back label, fallback field title and area text, and
 * an obstacle and no-spray zone count string.
 */
package com.pririlin.fields.feature.projects;

import com.pririlin.fields.R;

public final class ProjectsResources {
  /**
   * Fields are not final, so readers get the current value at run time instead of a copy fixed
   * when they were built.
   */
  public static final class ProjectsResourceIds {
    /**
     * These literals are not linked to any named resource, so they keep their numbers even if the
     * resource table changes.
     */
    public static int projectResId1 = 2131493133;

    public static int projectResId2 = 2131493220;

    public static int projectResId3 = 2131493221;

    public static int projectResId4 = 2131493328;

    public static int projectResId5 = 2131493331;

    public static int projectResId6 = 2131493448;

    public static int projectResId7 = 2131493449;

    public static int projectResId8 = 2131493451;

    public static int projectResId9 = 2131493465;

    public static int projectResId10 = 2131493483;

    public static int projectResId11 = 2131493484;

    public static int projectResId12 = 2131493495;

    public static int projectResId13 = 2131493499;

    public static int projectResId14 = 2131493508;

    public static int projectResId15 = 2131493512;

    public static int projectResId16 = 2131493524;

    public static int projectResId17 = 2131493552;

    public static int projectResId18 = 2131493568;

    public static int projectResId19 = 2131493603;

    public static int projectResId20 = 2131494088;

    public static int projectResId21 = 2131494089;

    public static int projectResId22 = 2131494092;

    public static int projectResId23 = 2131495333;

    public static int projectResId24 = 2131495375;

    public static int projectResId25 = 2131495376;

    public static int projectResId26 = 2131495377;

    public static int projectResId27 = 2131495378;

    public static int projectResId28 = 2131496316;

    public static int projectResId29 = 2131507931;

    public static int projectResId30 = 2131507936;

    public static int projectResId31 = 2131507937;

    public static int projectResId32 = 2131507997;

    public static int projectResId33 = 2131508960;

    public static int projectResId34 = 2131508961;

    public static int projectResId35 = 2131511121;

    public static int projectResId36 = 2131511122;

    public static int projectResId37 = 2131511123;

    public static int projectResId38 = 2131511323;

    public static int projectResId39 = 2131511909;

    /**
     * Assigned from R.string when this nested class initializes, so these stay in step with the
     * string resources they name, unlike the literals above.
     */
    public static int exportFormatXag = R.string.projects_export_format_xag;

    public static int exportFormatDjiBoundary = R.string.projects_export_format_dji_boundary;

    public static int exportFormatDjiOperation = R.string.projects_export_format_dji_operation;

    public static int exportFormatTopxgun = R.string.projects_export_format_topxgun;

    /**
     * Hint text for the operation export format, kept separate from that format's label above.
     */
    public static int exportFormatDjiOperationHint = R.string.projects_export_format_dji_operation_hint;

    public static int back = R.string.projects_back;

    public static int fieldTitleFallback = R.string.projects_field_title_fallback;

    public static int areaFallback = R.string.projects_field_area_fallback;

    public static int obstacleAndNoSprayZoneCounts = R.string.projects_field_obstacle_and_no_spray_zone_counts;
  }
}
