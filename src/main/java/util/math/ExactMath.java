/*
 * Forwards to Math's exact add and multiply for int and long, so overflow throws
 * ArithmeticException instead of wrapping; e.g. multiplyExactInt(65536, 65536) throws rather than
 * returning 0.
 */
package util.math;

public final class ExactMath {

    public static final int addExactInt(int a, int b) {
        return Math.addExact(a, b);
    }

    public static final long addExactLong(long a, long b) {
        return Math.addExact(a, b);
    }

    public static final int multiplyExactInt(int a, int b) {
        return Math.multiplyExact(a, b);
    }

    public static final long multiplyExactLong(long a, long b) {
        return Math.multiplyExact(a, b);
    }
}
