package unnamed;

/**
 * A signed decimal number, mantissa x 10^exponent, held in longs so that phones without floating
 * point can work with fractions. Every operation returns a new value; only normalize changes this
 * one.
 */
public final class FixedDecimal {

    public static final FixedDecimal ONE = new FixedDecimal(1);
    public static final FixedDecimal ZERO = new FixedDecimal();

    // Mantissas are cut below 10^17 before any operation, so that a sum of two cannot overflow.
    private static final long LIMIT = 100000000000000000L;
    /**
     * 10^9, the point at which multiply splits each mantissa.
     */
    private static final long BILLION = 1000000000L;

    /**
     * 17-digit mantissas, the most that stays below LIMIT, e.g. 3.1415926535897932.
     */
    private static final FixedDecimal PI = new FixedDecimal(31415926535897932L, -16);
    private static final FixedDecimal HALF_PI = new FixedDecimal(15707963267948966L, -16);
    private static final FixedDecimal TWO_PI = new FixedDecimal(62831853071795865L, -16);

    private long mantissa;
    private int exponent;

    public FixedDecimal() {
        this(0, 0);
    }

    public FixedDecimal(long value) {
        this(value, 0);
    }

    /**
     * new FixedDecimal(314159, -5) is 3.14159.
     */
    public FixedDecimal(long mantissa, int exponent) {
        // No normalizing is done here, so equal values can have different mantissa and exponent
        // pairs.
        this.mantissa = mantissa;
        this.exponent = exponent;
    }

    public FixedDecimal(FixedDecimal other) {
        this(other.mantissa, other.exponent);
    }

    public FixedDecimal add(FixedDecimal other) {
        FixedDecimal a = fitted(this);
        FixedDecimal b = fitted(other);
        if (a.exponent < b.exponent) {
            FixedDecimal t = a;
            a = b;
            b = t;
        }
        // a has the larger exponent: it takes digits while it has room, then b is rounded to it.
        while (a.exponent > b.exponent && Math.abs(a.mantissa) < LIMIT / 10) {
            a.mantissa *= 10;
            a.exponent--;
        }
        while (b.exponent < a.exponent && b.mantissa != 0)
            b.dropDigit();
        // Both mantissas are below 10^17, so the sum stays under 2 x 10^17 and fits in a long.
        return new FixedDecimal(a.mantissa + b.mantissa, a.exponent);
    }

    public FixedDecimal subtract(FixedDecimal other) {
        return add(other.negate());
    }

    public FixedDecimal multiply(FixedDecimal other) {
        FixedDecimal a = widened(this);
        FixedDecimal b = widened(other);
        if (a.mantissa == 0 || b.mantissa == 0)
            return new FixedDecimal();
        // Both mantissas have 17 digits and are split at 10^9. The product's last 9 digits are cut,
        // and the rest is carried into high x 10^9 + low, with high below 10^8.
        long x = Math.abs(a.mantissa);
        long y = Math.abs(b.mantissa);
        // Each partial product is below 10^17, so middle stays under 3 x 10^17 and fits in a long.
        long middle = (x / BILLION) * (y % BILLION) + (x % BILLION) * (y / BILLION) + (x % BILLION) * (y % BILLION) / BILLION;
        long high = (x / BILLION) * (y / BILLION) + middle / BILLION;
        long low = middle % BILLION;
        int exp = a.exponent + b.exponent + 9;
        // For 1 x 1, both mantissas are 10^16 at exponent -16. high starts at 10^14, seven shifts
        // bring it to 10^7, and the product is 10^16 at exponent -16, which is 1.
        for (; high >= BILLION / 10; exp++) {
            low = (high % 10) * (BILLION / 10) + low / 10;
            high /= 10;
        }
        long product = high * BILLION + low;
        return new FixedDecimal(((a.mantissa < 0) != (b.mantissa < 0)) ? -product : product, exp);
    }

    public FixedDecimal multiply(long value) {
        return multiply(new FixedDecimal(value));
    }

    /**
     * Long division, digit by digit, to 16 digits. Dividing by zero gives zero, so that a day
     * without sunrise or sunset still runs through HebrewCalendar.computeTimes.
     */
    public FixedDecimal divide(FixedDecimal other) {
        FixedDecimal a = fitted(this);
        FixedDecimal b = fitted(other);
        if (b.mantissa == 0)
            return new FixedDecimal();
        long divisor = Math.abs(b.mantissa);
        long quotient = Math.abs(a.mantissa) / divisor;
        long remainder = Math.abs(a.mantissa) % divisor;
        int exp = a.exponent - b.exponent;
        // remainder is below divisor, so remainder * 10 stays under 10^18. For example, 1 / 3
        // stops at 33333333333333333 x 10^-17.
        while (remainder != 0 && quotient < LIMIT / 10) {
            remainder *= 10;
            quotient = quotient * 10 + remainder / divisor;
            remainder %= divisor;
            exp--;
        }
        return new FixedDecimal(((a.mantissa < 0) != (b.mantissa < 0)) ? -quotient : quotient, exp);
    }

    public FixedDecimal divide(long value) {
        return divide(new FixedDecimal(value));
    }

    public FixedDecimal negate() {
        return new FixedDecimal(-mantissa, exponent);
    }

    /**
     * Values that differ only beyond the digits kept by add compare as equal.
     */
    public boolean greaterThan(FixedDecimal other) {
        return subtract(other).mantissa > 0;
    }

    public boolean lessThan(FixedDecimal other) {
        return subtract(other).mantissa < 0;
    }

    public boolean isEqual(FixedDecimal other) {
        return subtract(other).mantissa == 0;
    }

    public boolean isBelow(long value) {
        return lessThan(new FixedDecimal(value));
    }

    /**
     * The integer part, truncated toward zero.
     */
    public long toLong() {
        // For -27 x 10^-1 this gives -2, since Java division truncates toward zero.
        long m = mantissa;
        for (int e = exponent; e < 0 && m != 0; e++)
            m /= 10;
        for (int e = exponent; e > 0; e--)
            m *= 10;
        return m;
    }

    public static FixedDecimal trunc(FixedDecimal x) {
        return new FixedDecimal(x.toLong());
    }

    public static FixedDecimal abs(FixedDecimal x) {
        return (x.mantissa < 0) ? x.negate() : new FixedDecimal(x);
    }

    /**
     * Sine of an angle in radians, by its Taylor series once the angle is brought into
     * [-pi/2, pi/2].
     */
    public static FixedDecimal sin(FixedDecimal x) {
        // Removing whole turns leaves x in (-2pi, 2pi). The next steps bring it to [-pi/2, pi/2].
        x = x.subtract(TWO_PI.multiply(trunc(x.divide(TWO_PI))));
        if (x.greaterThan(PI))
            x = x.subtract(TWO_PI);
        else if (x.lessThan(PI.negate()))
            x = x.add(TWO_PI);
        // sin(pi - x) = sin(x)
        if (x.greaterThan(HALF_PI))
            x = PI.subtract(x);
        else if (x.lessThan(HALF_PI.negate()))
            x = PI.negate().subtract(x);
        FixedDecimal square = x.multiply(x);
        FixedDecimal term = x;
        FixedDecimal sum = x;
        // Sums up to x^27/27!. At |x| = pi/2 that last term is near 2 x 10^-23, beyond the digits
        // kept.
        for (long n = 2; n < 28; n += 2) {
            // n * (n + 1) turns x^(n-1)/(n-1)! into x^(n+1)/(n+1)!. For example, n = 2 gives
            // -x^3/6.
            term = term.multiply(square).divide(n * (n + 1)).negate();
            sum = sum.add(term);
        }
        return sum;
    }

    public static FixedDecimal cos(FixedDecimal x) {
        return sin(x.add(HALF_PI));
    }

    /**
     * The angle of the point (x, y), in (-pi, pi].
     */
    public static FixedDecimal atan2(FixedDecimal y, FixedDecimal x) {
        if (x.mantissa == 0)
            return (y.mantissa > 0) ? HALF_PI : (y.mantissa < 0) ? HALF_PI.negate() : ZERO;
        FixedDecimal angle = atan(y.divide(x));
        if (x.mantissa > 0)
            return angle;
        // With y zero and x negative this gives atan(0) + pi = pi, keeping the result in (-pi,
        // pi].
        return (y.mantissa < 0) ? angle.subtract(PI) : angle.add(PI);
    }

    private static FixedDecimal atan(FixedDecimal z) {
        // atan(z) = +-pi/2 - atan(1/z)
        if (abs(z).greaterThan(ONE))
            return ((z.mantissa > 0) ? HALF_PI : HALF_PI.negate()).subtract(atan(ONE.divide(z)));
        // Two halvings, atan(z) = 2 atan(z / (1 + sqrt(1 + z^2))), leave |z| below 0.2.
        for (int i = 0; i < 2; i++)
            z = z.divide(ONE.add(sqrt(ONE.add(z.multiply(z)))));
        FixedDecimal square = z.multiply(z);
        FixedDecimal power = z;
        FixedDecimal sum = z;
        for (long n = 3; n < 27; n += 2) {
            power = power.multiply(square).negate();
            sum = sum.add(power.divide(n));
        }
        // Times 4 undoes the two halvings.
        return sum.multiply(4);
    }

    /**
     * The integer square root of the mantissa gives 9 digits, and one Newton step doubles them. A
     * negative number has no root and gives zero, as zero does.
     */
    public static FixedDecimal sqrt(FixedDecimal x) {
        FixedDecimal a = fitted(x);
        if (a.mantissa <= 0)
            return new FixedDecimal();
        // Widening to 18 digits and then keeping the exponent even lets the integer root's
        // exponent be exactly half.
        while (a.mantissa < LIMIT) {
            a.mantissa *= 10;
            a.exponent--;
        }
        if (a.exponent % 2 != 0)
            a.dropDigit();
        long root = a.mantissa;
        // Integer Newton iteration from the mantissa downward. It stops when the next value would
        // not shrink. For example, sqrt(2) widens to 2 x 10^16 at exponent -16, whose root is
        // 141421356 at -8.
        for (long next = (root + 1) / 2; next < root; next = (root + a.mantissa / root) / 2)
            root = next;
        FixedDecimal guess = new FixedDecimal(root, a.exponent / 2);
        return guess.add(x.divide(guess)).divide(2);
    }

    /**
     * Drops the mantissa's trailing zeros; the value stays the same.
     */
    public void normalize() {
        // Gives zero a single form, 0 x 10^0.
        if (mantissa == 0)
            exponent = 0;
        while (mantissa != 0 && mantissa % 10 == 0) {
            mantissa /= 10;
            exponent++;
        }
    }

    /**
     * Plain decimal with at least one digit after the point: "60.0", "50.53", "-0.05".
     */
    public String toString() {
        FixedDecimal a = new FixedDecimal(this);
        a.normalize();
        String text = String.valueOf(Math.abs(a.mantissa));
        StringBuffer buffer = new StringBuffer((a.mantissa < 0) ? "-" : "");
        if (a.exponent >= 0) {
            buffer.append(text);
            for (int i = 0; i < a.exponent; i++)
                buffer.append('0');
            return buffer.append(".0").toString();
        }
        // For 5053 x 10^-2, point is 2, giving "50.53". For 5 x 10^-2 it is -1, so one zero is
        // padded, giving "0.05".
        int point = text.length() + a.exponent;
        if (point > 0)
            return buffer.append(text.substring(0, point)).append('.').append(text.substring(point)).toString();
        buffer.append("0.");
        for (int i = point; i < 0; i++)
            buffer.append('0');
        return buffer.append(text).toString();
    }

    // A normalized copy with fewer than 18 digits.
    private static FixedDecimal fitted(FixedDecimal x) {
        FixedDecimal copy = new FixedDecimal(x);
        copy.normalize();
        while (Math.abs(copy.mantissa) >= LIMIT)
            copy.dropDigit();
        return copy;
    }

    // A copy with exactly 17 digits, unless it is zero.
    private static FixedDecimal widened(FixedDecimal x) {
        FixedDecimal copy = fitted(x);
        // 17 digits means at least 10^16, which is the width multiply splits at 10^9.
        while (copy.mantissa != 0 && Math.abs(copy.mantissa) < LIMIT / 10) {
            copy.mantissa *= 10;
            copy.exponent--;
        }
        return copy;
    }

    // Drops the last digit, rounding half away from zero.
    private void dropDigit() {
        // 25 becomes 3, 24 becomes 2, and -25 becomes -3, because Java's % keeps the sign of the
        // mantissa.
        mantissa = mantissa / 10 + (mantissa % 10) / 5;
        exponent++;
    }
}
