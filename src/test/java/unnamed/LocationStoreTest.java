/*
 * Checks that opening the "locdb" store fills it with five records on first use and adds none on a
 * second open.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordEnumeration;

import org.junit.Test;

import hello.Phone;

public class LocationStoreTest {

    /**
     * Opens the store, checks that each record parses as an extended ClockConfig, closes it, and
     * returns how many records it read.
     */
    private static int count() throws Exception {
        LocationStore store = new LocationStore("locdb");
        RecordEnumeration records = store.openEnumeration();
        int count = 0;
        for (; records.hasNextElement(); count++)
            assertEquals(1, new ClockConfig(new String(records.nextRecord(), "UTF-8")).isExtended() ? 1 : 0);
        store.close();
        return count;
    }

    @Test
    public void firstOpenFillsTheStoreOnce() throws Exception {
        // Starts from Phone's reset state, so the first count sees the initial fill.
        Phone.reset();
        assertEquals(5, count());
        // Still five, so reopening does not fill the store again.
        assertEquals(5, count());
    }
}
