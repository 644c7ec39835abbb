/*
 * Checks that ExpiryChecker, on an empty store, writes an end date 365 days ahead and returns
 * true, and returns false once the stored day, month and year lie in the past.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import hello.Phone;

public class ExpiryCheckerTest {

    @Test
    public void firstRunStartsAYearAndAPastDateEndsIt() throws Exception {
        Phone.reset();
        assertTrue(ExpiryChecker.isExpired());
        DayShifter yearAhead = new DayShifter(new Date(), 365);
        RecordStoreHelper store = new RecordStoreHelper("ExpirisionDate");
        // The date is stored as three ints in day, month, year order, using DayShifter's
        // zero-based month.
        assertArrayEquals(new int[] {yearAhead.dayOfMonth, yearAhead.month, yearAhead.year}, store.readInts());
        assertTrue(ExpiryChecker.isExpired());

        DayShifter monthAgo = new DayShifter(new Date(), -31);
        Phone.reset();
        // Phone.reset has emptied the stores, so this record is the first and only one.
        new RecordStoreHelper("ExpirisionDate").appendInts(new int[] {monthAgo.dayOfMonth, monthAgo.month, monthAgo.year});
        assertFalse(ExpiryChecker.isExpired());

        // last year, in a month after today's month, has passed as well
        DayShifter today = new DayShifter(new Date(), 0);
        Phone.reset();
        // A date from last year with a later month than today's checks that the year is weighed
        // before the month.
        new RecordStoreHelper("ExpirisionDate").appendInts(new int[] {1, today.month + 1, today.year - 1});
        assertFalse(ExpiryChecker.isExpired());
    }
}
