/*
 * Checks that ClockConfig splits star-delimited entries into a name, hemisphere flags, degrees,
 * minutes and timezone, that an entry wrapped in "!" is not extended, and that a "0" saved in
 * "savingClock" raises the entry's timezone by one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import hello.Phone;

public class ClockConfigTest {

    @Test
    public void extendedEntryGivesItsFieldsInOrder() {
        Phone.reset();
        // Fields run name, N or S, latitude degrees and minutes, E or W, longitude degrees and
        // minutes, then timezone; N gives south flag 0 and E gives east flag 1.
        ClockConfig config = new ClockConfig("*חיפה*N*32*49*E*34*59*2*");
        assertTrue(config.isExtended());
        assertEquals("חיפה", config.getClockName());
        assertEquals(0, config.getSouthFlag());
        assertEquals(32, config.getLatitudeDegrees());
        assertEquals(49, config.getLatitudeMinutes());
        assertEquals(1, config.getEastFlag());
        assertEquals(34, config.getLongitudeDegrees());
        assertEquals(59, config.getLongitudeMinutes());
        assertEquals(2, config.getTimezone());
        // The southern, western entry checks that both flags flip and that a negative timezone
        // parses.
        config = new ClockConfig("*Lima*S*12*3*W*77*2*-5*");
        assertEquals(1, config.getSouthFlag());
        assertEquals(0, config.getEastFlag());
        assertEquals(-5, config.getTimezone());
    }

    @Test
    public void simpleEntryIsNotExtended() {
        ClockConfig config = new ClockConfig("!Home!");
        assertFalse(config.isExtended());
        assertEquals("Home", config.getClockName());
    }

    @Test
    public void savedSummerClockGivesTimezoneThree() {
        Phone.reset();
        RecordStoreHelper saving = new RecordStoreHelper("savingClock");
        // The store is empty after reset, so appendString makes the first record; "0", the summer
        // choice, turns the entry's 2 into 3, and after saveString("1") it reads 2 again.
        saving.appendString("0");
        assertEquals(3, new ClockConfig("*A*N*31*0*E*35*0*2*").getTimezone());
        saving.saveString("1");
        assertEquals(2, new ClockConfig("*A*N*31*0*E*35*0*2*").getTimezone());
    }
}
