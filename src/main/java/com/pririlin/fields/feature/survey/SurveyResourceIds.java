/*
 * Gathers the survey feature's resource ids by name: top-level pairs of label and description
 * strings, a nested class named string, and SurveyIds, which holds dialog strings and literal ids.
 * Ids that point at R.string are copied from the app's R class, so they follow resource changes
 * when the code is built. The resIdXX fields are fixed numbers that do not follow such changes.
 * Callers only read fields; no method here computes an id.
 */
package com.pririlin.fields.feature.survey;

import com.pririlin.fields.R;

public final class SurveyResourceIds {
    /**
     * Fields come in label and description pairs for five entries, in the order add point, close,
     * undo, circular obstacle and save; keep each label next to its description when adding one.
     * Renaming or removing any referenced R.string entry breaks compilation here.
     */
    public static final int addPointLabel = R.string.survey_add_point;
    public static final int addPointDescription = R.string.survey_add_point_description;
    public static final int closeLabel = R.string.survey_close;
    public static final int closeDescription = R.string.survey_close_description;
    public static final int undoLabel = R.string.survey_undo;
    public static final int undoDescription = R.string.survey_undo_description;
    public static final int circularObstacleLabel = R.string.survey_circular_obstacle;
    public static final int circularObstacleDescription = R.string.survey_circular_obstacle_description;
    public static final int saveLabel = R.string.survey_save;
    public static final int saveDescription = R.string.survey_save_description;

    /** Labels of the left utility stack. */
    public static final class string {
        /**
         * R.string stays qualified by the imported R class, so this nested class named string does
         * not hide it; callers reach these fields as SurveyResourceIds.string.nadirLabel and so
         * on.
         */
        public static final int nadirLabel = R.string.survey_nadir;
        public static final int forwardLabel = R.string.survey_forward;
        public static final int openSettingsLabel = R.string.survey_open_settings;
    }

    /**
     * Resource IDs of this module.
     */
    public static final class SurveyIds {
        /**
         * These three are final and taken from R.string, unlike the literal resId fields further
         * down in the same class.
         */
        public static final int objectDropdownDescription = R.string.survey_object_dropdown;
        public static final int objectCheckedDescription = R.string.survey_object_closed;
        public static final int deleteObjectTitle = R.string.survey_delete_object_title;

        /** Titles and messages of the survey dialogs. */
        public static final class string {
            /**
             * This inner string class repeats the name of the outer one, so write
             * SurveyResourceIds.SurveyIds.string when referring to these four.
             */
            public static final int underPopulatedTitle = R.string.survey_under_populated_title;
            public static final int underPopulatedMessage = R.string.survey_under_populated_message;
            public static final int warningOverrideTitle = R.string.survey_warning_override_title;
            public static final int validationErrorTitle = R.string.survey_validation_error_title;
        }

        /**
         * Literal ids follow. Most names, such as resIdUA, have a partner with a trailing 0, such
         * as resIdUA0. The values are not in ascending order, so look ids up by name. The fields
         * are static but not final, so any code can reassign them, and later reads get the new
         * value. Several names, resIdUA among them, also exist in SettingsResourceIds.SettingsIds
         * with different values, so always qualify them by class.
         */
        public static int resIdUA = 2131493500;
        public static int resIdUA0 = 2131508361;
        public static int resIdUB = 2131493502;
        public static int resIdUB0 = 2131508633;
        public static int resIdUC = 2131493503;
        public static int resIdUC0 = 2131508634;
        public static int resIdUD = 2131493504;
        public static int resIdUD0 = 2131508928;
        public static int resIdUE = 2131493506;
        public static int resIdUE0 = 2131508929;
        public static int resIdUF = 2131493507;
        public static int resIdUF0 = 2131508930;
        public static int resIdUG = 2131493510;
        public static int resIdUG0 = 2131508932;
        public static int resIdUH = 2131493511;
        public static int resIdUH0 = 2131508933;
        public static int resIdUI = 2131493512;
        public static int resIdUI0 = 2131508934;
        public static int resIdUJ = 2131493514;
        public static int resIdUJ0 = 2131508935;
        public static int resIdUK = 2131493515;
        public static int resIdUK0 = 2131508936;
        public static int resIdUL = 2131493516;
        public static int resIdUL0 = 2131508937;
        public static int resIdUM = 2131493555;
        public static int resIdUM0 = 2131508938;
        public static int resIdUN = 2131496317;
        public static int resIdUN0 = 2131508939;
        public static int resIdUO = 2131496649;
        public static int resIdUO0 = 2131508949;
        public static int resIdUP = 2131505702;
        public static int resIdUP0 = 2131508958;
        public static int resIdUQ = 2131505703;
        public static int resIdUQ0 = 2131508964;
        public static int resIdUR = 2131505704;
        public static int resIdUR0 = 2131508965;
        public static int resIdUS = 2131505705;
        public static int resIdUS0 = 2131510600;
        public static int resIdUT = 2131505706;
        public static int resIdUT0 = 2131510601;
        public static int resIdUU = 2131505707;
        public static int resIdUU0 = 2131510602;
        public static int resIdUV = 2131505708;
        public static int resIdUV0 = 2131510603;
        public static int resIdUW = 2131505709;
        public static int resIdUW0 = 2131510731;
        public static int resIdUX = 2131505710;
        public static int resIdUX0 = 2131511147;
        /**
         * resIdUY and resIdUZ have no 0 partner, while every name from resIdLA to resIdLZ has one.
         */
        public static int resIdUY = 2131505775;
        public static int resIdUZ = 2131505778;
        public static int resIdLA = 2131493033;
        public static int resIdLA0 = 2131505779;
        public static int resIdLB = 2131493177;
        public static int resIdLB0 = 2131505780;
        public static int resIdLC = 2131493199;
        public static int resIdLC0 = 2131505781;
        public static int resIdLD = 2131493200;
        public static int resIdLD0 = 2131505782;
        public static int resIdLE = 2131493201;
        public static int resIdLE0 = 2131506145;
        public static int resIdLF = 2131493202;
        public static int resIdLF0 = 2131507730;
        public static int resIdLG = 2131493203;
        public static int resIdLG0 = 2131507731;
        public static int resIdLH = 2131493204;
        public static int resIdLH0 = 2131507733;
        public static int resIdLI = 2131493205;
        public static int resIdLI0 = 2131507747;
        /**
         * Same number as SettingsResourceIds.SettingsIds.resIdLM; the two fields are separate, so
         * changing one leaves the other as it was.
         */
        public static int resIdLJ = 2131493328;
        public static int resIdLJ0 = 2131507748;
        public static int resIdLK = 2131493330;
        public static int resIdLK0 = 2131507749;
        public static int resIdLL = 2131493332;
        public static int resIdLL0 = 2131507778;
        public static int resIdLM = 2131493467;
        public static int resIdLM0 = 2131507779;
        public static int resIdLN = 2131493468;
        public static int resIdLN0 = 2131507780;
        public static int resIdLO = 2131493471;
        public static int resIdLO0 = 2131507781;
        public static int resIdLP = 2131493479;
        public static int resIdLP0 = 2131507938;
        public static int resIdLQ = 2131493480;
        public static int resIdLQ0 = 2131507946;
        public static int resIdLR = 2131493481;
        public static int resIdLR0 = 2131507947;
        public static int resIdLS = 2131493482;
        public static int resIdLS0 = 2131507948;
        public static int resIdLT = 2131493485;
        public static int resIdLT0 = 2131507951;
        public static int resIdLU = 2131493486;
        public static int resIdLU0 = 2131507952;
        public static int resIdLV = 2131493492;
        public static int resIdLV0 = 2131507953;
        public static int resIdLW = 2131493494;
        public static int resIdLW0 = 2131507954;
        public static int resIdLX = 2131493496;
        public static int resIdLX0 = 2131507956;
        public static int resIdLY = 2131493497;
        public static int resIdLY0 = 2131507957;
        public static int resIdLZ = 2131493498;
        public static int resIdLZ0 = 2131507997;
    }
}
