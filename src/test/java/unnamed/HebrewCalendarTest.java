/*
 * Checks that HebrewCalendar formats Gregorian dates as Hebrew strings: the weekday, an optional
 * holiday name, the Hebrew day and month, and the year letters. The cases cover leap-year Adar
 * months, the year boundary at Rosh Hashana, Chanukah crossing from Kislev into Tevet, and years
 * with a zero digit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class HebrewCalendarTest {

    /**
     * Takes a 1-based month, which is passed unchanged to formatDate.
     */
    private static void shows(String expected, int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        // Calendar months are zero-based, so 2026, 4, 21 sets April as month 3; only the weekday
        // is read back from it.
        date.set(year, month - 1, day);
        assertEquals(expected, new HebrewCalendar().formatDate(date.get(Calendar.DAY_OF_WEEK), day, month, year));
    }

    @Test
    public void monthAndHolidayNames() {
        // With no holiday, the empty holiday part leaves two spaces after the weekday.
        shows("יום ג  ד אייר פו", 2026, 4, 21);
        shows("יום ב יום כיפור י תשרי פז", 2026, 9, 21);
        shows("יום א עשרה בטבת י טבת פז", 2026, 12, 20);
        shows("יום ב טו בשבט טו שבט פו", 2026, 2, 2);
    }

    @Test
    public void leapYearHasAdarIAndAdarII() {
        shows("יום שבת  ו אדר א פז", 2027, 2, 13);
        shows("יום ה  ב אדר ב פז", 2027, 3, 11);
        shows("יום ג פורים יד אדר ב פז", 2027, 3, 23);
    }

    @Test
    public void roshHashanaOpensTheYear() {
        shows("יום שבת ראש השנה א תשרי פז", 2026, 9, 12);
        shows("יום א ראש השנה ב תשרי פז", 2026, 9, 13);
        shows("יום שבת ראש השנה א תשרי פח", 2027, 10, 2);
    }

    @Test
    public void chanukahRunsFromKislevIntoTevet() {
        shows("יום שבת חנוכה כה כסלו פז", 2026, 12, 5);
        shows("יום שבת חנוכה ב טבת פז", 2026, 12, 12);
        shows("יום א  ג טבת פז", 2026, 12, 13);
    }

    /**
     * In these years the year part comes out as a single letter.
     */
    @Test
    public void yearWithAZeroDigitShowsNoZero() {
        shows("יום ה  יא תשרי צ", 2029, 9, 20);
        shows("יום ה  יג תשרי א", 2040, 9, 20);
    }
}
