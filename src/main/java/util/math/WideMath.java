/*
 * Evaluates hi*lo1 + lo2 exactly (multiplyWide) or that value divided by a divisor (divideWide),
 * where the product may exceed a long. divideWide relies on wideMultiplyDivide, which tries
 * safeMultiply first, treating 0 as overflow, and otherwise builds the 128-bit product from 32-bit
 * halves and divides it bit by bit.
 */
package util.math;

import org.jetbrains.annotations.NotNull;

public final class WideMath {

    @NotNull
    public static final int[] POWERS_OF_TEN = {1, 10, 100, 1_000, 10_000, 100_000, 1_000_000, 10_000_000, 100_000_000, 1_000_000_000};

    public static final int clampToInt(long v) {
        if (v > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else if (v < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) v;
    }

    @NotNull
    public static final int[] powersOfTen() {
        return POWERS_OF_TEN;
    }

    /**
     * Shift then mask gives the top 32 bits as an unsigned value, e.g. -1 yields 4294967295.
     */
    public static final long upperHalf(long v) {
        return (v >> 32) & 0xFFFF_FFFFL;
    }

    public static final long bitAt(long v, int at) {
        return (v >> at) & 0b1L;
    }

    public static final long lowerHalf(long v) {
        return v & 0xFFFF_FFFFL;
    }

    public static final long divideWide(long hi, long lo1, long lo2, long divisor) {
        // Moving one lo1 from hi into lo2 keeps hi*lo1 + lo2 unchanged while shrinking the
        // magnitude of hi.
        if ((hi > 0L) && (lo2 < 0L)) {
            hi--;
            lo2 += lo1;
        } else if ((hi < 0L) && (lo2 > 0L)) {
            hi++;
            lo2 -= lo1;
        }
        if (hi == 0L) {
            return lo2 / divisor;
        }
        // Splitting the sum and adding the quotient of the combined remainders gives its truncated
        // quotient: hi=1, lo1=10, lo2=5, divisor=4 gives 10 as 2 rem 2, then 5%4+2=3 adds 0, so
        // 2+1+0=3, matching 15/4.
        QuotientAndRemainder mulDiv = wideMultiplyDivide(hi, lo1, divisor);
        long q1 = mulDiv.getQuotient();
        long r = ExactMath.addExactLong(lo2 % divisor, mulDiv.getRemainder());
        long q2 = r / divisor;
        return ExactMath.addExactLong(q1, ExactMath.addExactLong(lo2 / divisor, q2));
    }

    public static final long multiplyWide(long hi, long lo1, long lo2) {
        if ((hi > 0L) && (lo2 < 0L)) {
            hi--;
            lo2 += lo1;
        } else if ((hi < 0L) && (lo2 > 0L)) {
            hi++;
            lo2 -= lo1;
        }

        return ExactMath.addExactLong(ExactMath.multiplyExactLong(hi, lo1), lo2);
    }

    @NotNull
    public static final QuotientAndRemainder wideMultiplyDivide(long uX, long uY, long uDiv) {
        if ((uX == 0L) || (uY == 0L)) {
            return new QuotientAndRemainder(0L, 0L);
        }

        // Both factors are nonzero here, so a 0 result can only be the overflow signal from
        // safeMultiply.
        long exact = safeMultiply(uX, uY);
        if (exact != 0L) {
            return new QuotientAndRemainder(exact / uDiv, exact % uDiv);
        }
        // One factor equals the divisor, so the other one is the quotient
        if (uY == uDiv) {
            return new QuotientAndRemainder(uX, 0L);
        }
        if (uX == uDiv) {
            return new QuotientAndRemainder(uY, 0L);
        }

        // Full 128-bit product of the two signed factors
        long xSign = uX >= 0L ? 0L : -1L;
        long ySign = uY >= 0L ? 0L : -1L;
        long xLow = lowerHalf(uX);
        long xHigh = upperHalf(uX);
        long yLow = lowerHalf(uY);
        long yHigh = upperHalf(uY);
        long cross = xSign * yLow + xHigh * yHigh + ySign * xLow;
        long xHighYLow = xHigh * yLow;
        long yHighXLow = yHigh * xLow;
        long lowProduct = xLow * yLow;
        long middle = lowerHalf(xHighYLow) + lowerHalf(yHighXLow) + upperHalf(lowProduct);
        long upper = upperHalf(middle) + lowerHalf(cross) + upperHalf(xHighYLow) + upperHalf(yHighXLow);
        long lLow = (lowerHalf(middle) << 32) | lowerHalf(lowProduct);
        long lHigh = lowerHalf(upper)
                | ((upperHalf(upper) + upperHalf(cross) + lowerHalf(xSign * yHigh + xHigh * ySign)) << 32);

        // Continue with the magnitude and remember the sign
        int sign;
        if (bitAt(lHigh, 63) == 1L) {
            sign = -1;
        } else {
            sign = 1;
        }
        if (sign == -1) {
            // Two's-complement negation of the 128-bit value; the +1 carries into lHigh only when
            // lLow wraps to zero.
            lLow = ~lLow + 1L;
            lHigh = ~lHigh;
            if (lLow == 0L) {
                lHigh++;
            }
        }
        long quot = 0L;
        long rem = 0L;

        // Long division of the 128-bit magnitude, one bit at a time
        for (int rPos = 127; rPos > -1; --rPos) {
            rem = (rem << 1) | ((rPos < 64) ? bitAt(lLow, rPos) : bitAt(lHigh, rPos - 64));
            // rem < 0 means the shift carried into the sign bit, so as an unsigned value it is
            // past any positive divisor; a quotient bit at 63 or higher cannot fit a signed long.
            if (rem >= uDiv || rem < 0L) {
                rem -= uDiv;
                if (rPos >= 63) {
                    throw new ArithmeticException("The result of a multiplication followed by division overflows a long");
                }
                quot |= 1L << rPos;
            }
        }
        long signValue = sign;
        return new QuotientAndRemainder(quot * signValue, signValue * rem);
    }

    public static final long safeMultiply(long left, long right) {
        // Long.MIN_VALUE * -1 wraps to itself and would pass the division check below, so -1 is
        // handled apart.
        if (right == -1L) {
            if (left == Long.MIN_VALUE) {
                return 0L;
            }
            return -left;
        } else if (right == 1L) {
            return left;
        }

        long product = left * right;
        if ((product / right) != left)
            return 0L;
        return product;
    }
}
