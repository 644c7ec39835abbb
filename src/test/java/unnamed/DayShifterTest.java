/*
 * Checks that DayShifter moves a date by a number of days, exposing the result's day, zero-based
 * month and year, and that timeMillis is the Saturday on or after that result, at the same time of
 * day as the input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DayShifterTest {

    /**
     * Every date is built at 12:00 after clear(), so seconds and milliseconds are zero and
     * timeMillis can be compared exactly.
     */
    private static Date day(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth, 12, 0);
        return calendar.getTime();
    }

    private static void check(DayShifter shifter, int dayOfMonth, int month, int year, Date saturday) {
        assertEquals(dayOfMonth, shifter.dayOfMonth);
        assertEquals(month, shifter.month);
        assertEquals(year, shifter.year);
        // For example, 2 January 2027 shifted by -5 gives 28 December 2026, whose following
        // Saturday is 2 January 2027 at noon.
        assertEquals(saturday.getTime(), shifter.timeMillis);
    }

    @Test
    public void shiftedDateAndTheFollowingSaturday() {
        // Wednesday 9 December 2026
        check(new DayShifter(day(2026, Calendar.DECEMBER, 9), 0), 9, Calendar.DECEMBER, 2026, day(2026, Calendar.DECEMBER, 12));
        // a Saturday is its own following Saturday
        check(new DayShifter(day(2026, Calendar.DECEMBER, 9), 3), 12, Calendar.DECEMBER, 2026, day(2026, Calendar.DECEMBER, 12));
        // back across a month and a year
        check(new DayShifter(day(2027, Calendar.JANUARY, 2), -5), 28, Calendar.DECEMBER, 2026, day(2027, Calendar.JANUARY, 2));
    }
}
