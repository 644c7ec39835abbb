/*
 * Checks a start on empty stores: the main list is titled with the default city, the ticker joins
 * HebrewCalendar.formatDate for today with the civil date, and the list holds twelve time rows in
 * strictly rising order followed by one row of the "Shaa Zmanit" form.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import javax.microedition.lcdui.List;

import org.junit.Test;

import unnamed.HebrewCalendar;

public class StartTest {

    @Test
    public void startShowsTodaysTimesForTheDefaultCity() throws Exception {
        Phone.reset();
        Zmanobile z = Phone.start();
        List main = Phone.main(z, null);

        assertEquals("חברון", main.getTitle());
        Calendar today = Calendar.getInstance();
        // Calendar months start at zero, so one is added to match the day/month/year form of the
        // ticker.
        int day = today.get(Calendar.DAY_OF_MONTH), month = today.get(Calendar.MONTH) + 1, year = today.get(Calendar.YEAR);
        assertEquals(new HebrewCalendar().formatDate(today.get(Calendar.DAY_OF_WEEK), day, month, year)
            + " " + day + "/" + month + "/" + year, main.getTicker().getString());
        assertEquals(13, main.size());
        int previous = -1;
        for (int row = 0; row < 12; row++) {
            String text = main.getString(row);
            assertTrue(text, text.matches(".+ \\d{1,2}:\\d\\d"));
            // Requiring a strictly greater value also rules out two rows with the same time.
            assertTrue(text, Phone.minutes(text) > previous);
            previous = Phone.minutes(text);
        }
        // The last row must be the translated "Shaa Zmanit", two digits, a point, one digit, then
        // the translated "Dakot".
        assertTrue(main.getString(12), main.getString(12).matches(z.localizer.translate("Shaa Zmanit") + "\\d\\d\\.\\d" + z.localizer.translate("Dakot")));
    }
}
