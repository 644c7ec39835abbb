/*
 * Checks that the candle-lighting time for one Saturday shifts by city: Jerusalem 18 minutes and
 * Haifa and Beer Sheva 8 minutes before Tel Aviv.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

import hello.Phone;

public class ZmanimTimesTest {

    /**
     * Fixes the date at noon on 12 December 2026 and passes its epoch millis, the 1-based day,
     * month and year and the city; only the city changes between calls.
     */
    private static int candleLighting(String city) {
        Calendar saturday = Calendar.getInstance();
        saturday.set(2026, Calendar.DECEMBER, 12, 12, 0);
        return Phone.minutes(new ZmanimTimes(saturday.getTime().getTime(), 12, 12, 2026, 35, 0, 1, 31, 30, 0, 2, city).candleLighting);
    }

    @Test
    public void candleLightingDependsOnTheCity() {
        // Tel Aviv is the baseline, so the test holds for any absolute time.
        int elsewhere = candleLighting("תל אביב");
        assertEquals(elsewhere - 18, candleLighting("ירושלים"));
        assertEquals(elsewhere - 8, candleLighting("חיפה"));
        assertEquals(elsewhere - 8, candleLighting("באר שבע"));
    }
}
