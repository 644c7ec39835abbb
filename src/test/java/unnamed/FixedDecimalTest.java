/*
 * Checks FixedDecimal addition across exponents, multiply and divide precision, comparisons,
 * truncation, text form, and sine, cosine, arctangent and square root against known values. It
 * also checks that division by zero and the root of a negative give zero, and that
 * HebrewCalendar.computeTimes then reports status 1. Tolerance checks go through near, which
 * parses the expected decimal text into an exact mantissa and exponent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FixedDecimalTest {

    private static FixedDecimal d(long mantissa, int exponent) {
        return new FixedDecimal(mantissa, exponent);
    }

    /**
     * Passes when |actual - expected| < 10^-digits; with digits 9, an error just under 0.000000001
     * still passes.
     */
    private static void near(String expected, FixedDecimal actual, int digits) {
        FixedDecimal error = FixedDecimal.abs(actual.subtract(parse(expected)));
        assertTrue(actual + " is not " + expected, error.lessThan(d(1, -digits)));
    }

    private static FixedDecimal parse(String text) {
        int point = text.indexOf('.');
        // The exponent is minus the number of digits after the point: "1.41" has its point at 1
        // and length 4, so 1 - 4 + 1 = -2, giving 141 x 10^-2. A leading "-" stays in the text, so
        // Long.parseLong reads negatives.
        return d(Long.parseLong(text.replace(".", "")), point < 0 ? 0 : point - text.length() + 1);
    }

    @Test
    public void addAndSubtractAreExactAcrossExponents() {
        assertTrue(d(1, -1).add(d(2, -2)).isEqual(d(12, -2)));
        // add scales 1 x 10^10 up to 10000000000000000 x 10^-6, just under the 10^17 limit, so the
        // sum with 1 x 10^-6 stays exact.
        assertTrue(d(1, 10).add(d(1, -6)).isEqual(d(10000000000000001L, -6)));
        assertTrue(d(5, -1).subtract(d(75, -2)).isEqual(d(-25, -2)));
        // HebrewCalendar.startOfYear needs 15 digits of multiply and divide
        near("1", new FixedDecimal(1).divide(3).multiply(3), 15);
        // Multiplying by a value and then dividing by it must come back to within 10^-9.
        near("1.4142135623", d(14142135623L, -10).multiply(d(14142135623L, -10)).divide(d(14142135623L, -10)), 9);
        assertTrue(d(1, 0).greaterThan(d(9999999, -7)) && d(-2, 0).isBelow(-1) && !d(20, -1).lessThan(d(2, 0)));
    }

    @Test
    public void toLongTruncatesTowardZero() {
        // -3.5 truncates to -3, not -4.
        assertEquals(-3, d(-35, -1).toLong());
        assertEquals(3, d(399, -2).toLong());
        // A positive exponent is multiplied out: 12 x 10^2 gives 1200.
        assertEquals(1200, d(12, 2).toLong());
        assertTrue(FixedDecimal.trunc(d(-27, -1)).isEqual(new FixedDecimal(-2)));
    }

    @Test
    public void functionsMatchKnownValues() {
        FixedDecimal pi = d(31415926535897932L, -16);
        near("0.5", FixedDecimal.sin(pi.divide(6)), 9);
        near("-1", FixedDecimal.cos(pi), 9);
        // 100 radians checks the reduction by whole turns before the series runs.
        near("-0.5063656411097588", FixedDecimal.sin(new FixedDecimal(100)), 9);
        near("0.5403023058681398", FixedDecimal.cos(new FixedDecimal(-1)), 9);
        near("0.7853981633974483", FixedDecimal.atan2(FixedDecimal.ONE, FixedDecimal.ONE), 9);
        near("-2.3561944901923449", FixedDecimal.atan2(new FixedDecimal(-1), new FixedDecimal(-1)), 9);
        // With x = 1 and y = 100, z = 100 takes the |z| > 1 branch, pi/2 - atan(1/100).
        near("1.5607966601082315", FixedDecimal.atan2(new FixedDecimal(100), FixedDecimal.ONE), 9);
        near("1.4142135623730950", FixedDecimal.sqrt(new FixedDecimal(2)), 9);
        near("0.01", FixedDecimal.sqrt(d(1, -4)), 9);
    }

    @Test
    public void toStringKeepsOneDigitAfterThePoint() {
        assertEquals("60.0", new FixedDecimal(60).toString());
        // 6000 x 10^-2 normalizes to 6 x 10^1 and prints as "60.0".
        assertEquals("60.0", d(6000, -2).toString());
        assertEquals("50.53", d(5053, -2).toString());
        assertEquals("-0.05", d(-5, -2).toString());
    }

    @Test
    public void dayWithoutSunriseGivesStatusOne() {
        assertTrue(FixedDecimal.ONE.divide(FixedDecimal.ZERO).isEqual(FixedDecimal.ZERO));
        assertTrue(FixedDecimal.sqrt(new FixedDecimal(-4)).isEqual(FixedDecimal.ZERO));
        // The two calls differ only in their seventh, ninth and tenth arguments; the first must
        // give 1 in element 0, and the Hebron one 0, with element 1 formatted as "4:35".
        FixedDecimal[] multiply = new HebrewCalendar().computeTimes(21, 6, 2026, 90, new FixedDecimal(50), 35, 0, 1, 80, 0, 0, 2);
        assertEquals(1, multiply[0].toLong());
        FixedDecimal[] hebron = new HebrewCalendar().computeTimes(21, 6, 2026, 90, new FixedDecimal(50), 35, 6, 1, 31, 32, 0, 2);
        assertEquals(0, hebron[0].toLong());
        assertEquals("4:35", HebrewCalendar.formatTime(hebron[1], 0));
    }
}
