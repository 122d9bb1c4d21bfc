/*
 * Holds integer resource ids for the settings feature in two nested classes. SettingsIds keeps
 * literal numbers, while AppStrings copies its single id from the app's R.string table when that
 * class is initialized. Nothing here computes an id; callers read each field by name.
 */
package com.pririlin.fields.feature.settings;

public final class SettingsResourceIds {

    /**
     * Resource IDs of this module.
     */
    public static final class SettingsIds {
        /**
         * The literal values come in three runs, resIdUA to resIdUZ, resIdLA to resIdLZ and
         * resIdLA0 to resIdLI0, and are not ascending across the runs, so look ids up by name,
         * never by position. The fields are static but not final, so any code can overwrite them,
         * and later reads see the last stored value.
         */
        public static int resIdUA = 2131506457;
        public static int resIdUB = 2131506458;
        public static int resIdUC = 2131506502;
        public static int resIdUD = 2131506503;
        public static int resIdUE = 2131507939;
        public static int resIdUF = 2131507940;
        public static int resIdUG = 2131507941;
        public static int resIdUH = 2131507942;
        public static int resIdUI = 2131507943;
        public static int resIdUJ = 2131507944;
        public static int resIdUK = 2131507945;
        public static int resIdUL = 2131507949;
        public static int resIdUM = 2131507950;
        public static int resIdUN = 2131507955;
        public static int resIdUO = 2131508552;
        public static int resIdUP = 2131508553;
        public static int resIdUQ = 2131508554;
        public static int resIdUR = 2131508555;
        public static int resIdUS = 2131508556;
        public static int resIdUT = 2131508862;
        public static int resIdUU = 2131508863;
        public static int resIdUV = 2131508864;
        public static int resIdUW = 2131508904;
        public static int resIdUX = 2131508906;
        public static int resIdUY = 2131508945;
        public static int resIdUZ = 2131508946;
        public static int resIdLA = 2131492865;
        public static int resIdLB = 2131492866;
        public static int resIdLC = 2131492867;
        public static int resIdLD = 2131492868;
        public static int resIdLE = 2131492869;
        public static int resIdLF = 2131492870;
        public static int resIdLG = 2131492871;
        public static int resIdLH = 2131492872;
        public static int resIdLI = 2131492873;
        public static int resIdLJ = 2131492874;
        public static int resIdLK = 2131492876;
        public static int resIdLL = 2131492879;
        /**
         * The same number is stored in SurveyResourceIds.SurveyIds.resIdLJ; the two fields are
         * separate, so changing this one leaves the survey copy as it was.
         */
        public static int resIdLM = 2131493328;
        public static int resIdLN = 2131493487;
        public static int resIdLO = 2131493488;
        public static int resIdLP = 2131493495;
        public static int resIdLQ = 2131493501;
        public static int resIdLR = 2131493505;
        public static int resIdLS = 2131493509;
        public static int resIdLT = 2131493513;
        public static int resIdLU = 2131505815;
        public static int resIdLV = 2131505816;
        public static int resIdLW = 2131505817;
        public static int resIdLX = 2131506141;
        public static int resIdLY = 2131506455;
        public static int resIdLZ = 2131506456;
        public static int resIdLA0 = 2131508947;
        public static int resIdLB0 = 2131508948;
        public static int resIdLC0 = 2131508959;
        public static int resIdLD0 = 2131510588;
        public static int resIdLE0 = 2131511337;
        public static int resIdLF0 = 2131511338;
        public static int resIdLG0 = 2131511339;
        public static int resIdLH0 = 2131511340;
        public static int resIdLI0 = 2131511722;
    }

    /** Named strings of the about screen. */
    public static final class AppStrings {
        /**
         * Taken from R.string.about_footer, so renaming or removing that string resource stops
         * this line from compiling.
         */
        public static int aboutFooter = com.pririlin.fields.R.string.about_footer;
    }
}
