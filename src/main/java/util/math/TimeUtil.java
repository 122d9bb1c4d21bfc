/*
 * Holds calendar and time-unit constants plus Gregorian helpers for leap years and month lengths.
 */
package util.math;

public final class TimeUtil {
    public static final int SECONDS_PER_HOUR = 60 * 60;

    public static final int SECONDS_PER_MINUTE = 60;

    public static final int MINUTES_PER_HOUR = 60;

    public static final int HOURS_PER_DAY = 24;

    public static final int SECONDS_PER_DAY = 24 * 60 * 60;

    public static final int NANOS_PER_SECOND = 1_000_000_000;

    public static final int NANOS_PER_MILLI = NANOS_PER_SECOND / 1000;

    public static final int MILLIS_PER_SECOND = 1000;

    /**
     * The 24L literal forces long arithmetic; the result, 86,400,000,000,000, would overflow an
     * int.
     */
    public static final long NANOS_PER_DAY = 24L * 60 * 60 * NANOS_PER_SECOND;

    public static final long NANOS_PER_MINUTE = 60L * NANOS_PER_SECOND;

    public static final long NANOS_PER_HOUR = 60L * NANOS_PER_MINUTE;

    /**
     * 86,400,000, which still fits an int.
     */
    public static final int MILLIS_PER_DAY = 24 * 60 * 60 * MILLIS_PER_SECOND;

    // 25 Gregorian cycles of 400 years, 146097 days each
    public static final long SECONDS_PER_10000_YEARS = 146097L * 25 * SECONDS_PER_DAY;

    /**
     * year & 3 tests divisibility by 4, also for negative years; the remaining terms make
     * multiples of 100 common unless they are multiples of 400, e.g. 300 is common and 400 is
     * leap.
     */
    public static final boolean isLeapYear(int year) {
        return ((year & 3) == 0) && ((year % 100 != 0) || (year % 400 == 0));
    }

    public static final int daysInMonth(int month, boolean leapYear) {
        switch (month) {
            // Months outside 1..12 fall through to 31 rather than throwing.
            default:
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;

            case 4:
            case 6:
            case 9:
            case 11:
                return 30;

            case 2:
                return leapYear ? 29 : 28;
        }
    }
}
