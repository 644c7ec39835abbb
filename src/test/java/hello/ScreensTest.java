/*
 * Drives the Zmanobile MIDlet in a headless emulator through each of its commands and checks the
 * screens, stored settings and times each one produces. Each test begins with Phone.reset, which
 * installs fresh in-memory record stores, so choices saved in one test do not reach the next.
 * start() then waits for the 13-row main list and keeps it as the reference that later screens and
 * reloaded lists are compared against. Commands are fired by translated label through Phone.press
 * and rows through Phone.select, so the tests run the same handlers a key press would.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.RecordStoreHelper;

/** Each job of the app, driven through its own commands and screens. */
public class ScreensTest {

    private Zmanobile z;
    private List main;

    /**
     * Phone.main waits for a list of exactly 13 rows, so start returns only once the times are on
     * screen.
     */
    private void start() throws Exception {
        Phone.reset();
        z = Phone.start();
        main = Phone.main(z, null);
    }

    /**
     * Labels are looked up through the localizer, so the checks hold for whatever language table
     * it loads.
     */
    private String t(String key) {
        return z.localizer.translate(key);
    }

    @Test
    public void selectingARowShowsItsDescription() throws Exception {
        start();
        Alert alert = null;
        // Each round passes the previous alert to await, so it waits for a new Alert rather than
        // accepting the one just dismissed.
        for (int row = 0; row < 13; row++) {
            Phone.select(z, row);
            alert = (Alert) Phone.await(z, Alert.class, alert);
            String text = alert.getString();
            // An alert's text must begin with the row's own text and a newline, and must not
            // contain the text "null".
            assertTrue(text, text.startsWith(main.getString(row) + "\n") && text.indexOf("null") < 0);
            // rows 3 (Nets) and 10 (Shkiaa) have no description
            assertEquals(text, row == 3 || row == 10, text.endsWith("\n"));
            // Row 9's description is checked word for word against the translated "Plag desc" key.
            if (row == 9)
                assertEquals(main.getString(9) + "\n" + t("Plag desc"), text);
            // OK on the alert returns to the main list
            MIDletBridge.getMIDletAccess(z).getDisplayAccess().commandAction(Alert.DISMISS_COMMAND, alert);
            // assertSame shows that the same main list object comes back, not a rebuilt one.
            assertSame(main, Phone.await(z, List.class, null));
        }
    }

    @Test
    public void shabbatShowsTheComingShabbatTimes() throws Exception {
        start();
        Phone.press(z, "Shabbat");
        List shabbat = (List) Phone.await(z, List.class, main);
        assertEquals(t("Zmaney Shabbat"), shabbat.getTitle());
        assertEquals(3, shabbat.size());
        assertTrue(shabbat.getString(0).startsWith(t("Knissat Shabbat")));
        assertTrue(shabbat.getString(1).startsWith(t("Motzei Shabbat")));
        assertTrue(shabbat.getString(2).startsWith(t("Rabenu Tam")));
        // Times are compared as minutes since midnight, so the entry of Shabbat must fall earlier
        // in the day than its end.
        assertTrue(Phone.minutes(shabbat.getString(0)) < Phone.minutes(shabbat.getString(1)));
        // The Rabenu Tam row must be exactly 72 minutes after the end of Shabbat.
        assertEquals(72, Phone.minutes(shabbat.getString(2)) - Phone.minutes(shabbat.getString(1)));
        Phone.press(z, "Back");
        assertSame(main, Phone.await(z, List.class, shabbat));
    }

    @Test
    public void choosingALocationSavesItAndReloadsItsTimes() throws Exception {
        start();
        Phone.press(z, "Location");
        List cities = (List) Phone.await(z, List.class, main);
        // Rows are then found by city name rather than by position.
        assertEquals(5, cities.size());
        int hebron = Arrays.asList(strings(cities)).indexOf("חברון");
        int haifa = Arrays.asList(strings(cities)).indexOf("חיפה");
        // Hebron, the city in use at start, carries icons[1], while Haifa carries icons[0].
        assertSame(z.icons[1], cities.getImage(hebron));
        assertSame(z.icons[0], cities.getImage(haifa));

        Phone.select(z, haifa);
        // Passing the old main list makes the wait skip it and return the list rebuilt for the new
        // city.
        List reloaded = Phone.main(z, main);
        assertEquals("חיפה", reloaded.getTitle());
        assertTrue(!Arrays.equals(strings(main), strings(reloaded)));
        // The choice is kept as the last string in the "mylocation" store.
        assertEquals("חיפה", new RecordStoreHelper("mylocation").readLastString());

        // a later start keeps it, and Back on the list changes nothing
        z = Phone.start();
        // Phone.start without reset keeps the same in-memory stores, so the new MIDlet must come
        // up on Haifa.
        main = Phone.main(z, null);
        assertEquals("חיפה", main.getTitle());
        Phone.press(z, "Location");
        cities = (List) Phone.await(z, List.class, main);
        Phone.press(z, "Back");
        // Back must return the very same main list, without a reload.
        assertSame(main, Phone.await(z, List.class, cities));
        assertEquals("חיפה", new RecordStoreHelper("mylocation").readLastString());
    }

    @Test
    public void summerClockMovesEveryTimeAnHourLater() throws Exception {
        start();
        Phone.press(z, "Clock");
        List clock = (List) Phone.await(z, List.class, main);
        assertEquals(t("Summer"), clock.getString(0));
        assertEquals(t("Winter"), clock.getString(1));
        Phone.select(z, 0);
        List summer = Phone.main(z, main);
        // Row 0, Summer, stores "0" in "savingClock"; row 1, Winter, stores "1".
        assertEquals("0", new RecordStoreHelper("savingClock").readLastString());
        // Only the first 12 rows are times; row 12 is the "Shaa Zmanit" row and is not shifted.
        for (int row = 0; row < 12; row++)
            assertEquals(Phone.minutes(main.getString(row)) + 60, Phone.minutes(summer.getString(row)));

        Phone.press(z, "Clock");
        Phone.await(z, List.class, summer);
        Phone.select(z, 1);
        // Going back to Winter must restore exactly the rows the first list showed.
        assertTrue(Arrays.equals(strings(main), strings(Phone.main(z, summer))));
        assertEquals("1", new RecordStoreHelper("savingClock").readLastString());
    }

    @Test
    public void dateShowsThePickedDayAndTodayComesBack() throws Exception {
        start();
        Phone.press(z, "Date");
        Form form = (Form) Phone.await(z, Form.class, null);
        Calendar picked = Calendar.getInstance();
        // Calendar.getInstance keeps today's time of day; only the year, month and day are
        // replaced.
        picked.set(2026, Calendar.SEPTEMBER, 21);
        ((DateField) form.get(0)).setDate(picked.getTime());
        Phone.press(z, "Show");
        List shown = Phone.main(z, main);
        // The whole ticker for the picked day is compared as one string, the Hebrew part and the
        // civil date together.
        assertEquals("יום ב יום כיפור י תשרי פז 21/9/2026", shown.getTicker().getString());
        assertTrue(!Arrays.equals(strings(main), strings(shown)));

        Phone.press(z, "Date");
        Phone.await(z, Form.class, form);
        // Today must restore both the ticker and every row of the first main list.
        Phone.press(z, "Today");
        List today = Phone.main(z, shown);
        assertEquals(main.getTicker().getString(), today.getTicker().getString());
        assertTrue(Arrays.equals(strings(main), strings(today)));
    }

    @Test
    public void aboutShowsTheVersionAndText() throws Exception {
        start();
        Phone.press(z, "About");
        Form about = (Form) Phone.await(z, Form.class, null);
        assertEquals(t("About"), about.getTitle());
        String text = ((StringItem) about.get(0)).getText();
        // The text must begin with the app name and version and end with the translated "About
        // Msg".
        assertTrue(text, text.startsWith("Zmanobile 1.1") && text.endsWith(t("About Msg")));
        Phone.press(z, "Back");
        assertSame(main, Phone.await(z, List.class, null));
    }

    @Test
    public void exitDestroysTheMidlet() throws Exception {
        start();
        Phone.press(z, "Exit");
        // After Exit the bridge no longer reports this MIDlet as the current one.
        assertNotSame(z, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void pastTrialDateShowsOnlyTheExpiredForm() throws Exception {
        Phone.reset();
        // Stored before start as day 1, month 0, year 2020, which in Calendar's zero-based months
        // is 1 January 2020, so the trial end lies in the past.
        new RecordStoreHelper("ExpirisionDate").appendInts(new int[] {1, 0, 2020});
        z = Phone.start();
        Form expired = (Form) Phone.await(z, Form.class, null);
        // The pause gives the MIDlet time to replace the form; the same form must still be on
        // screen afterwards.
        Thread.sleep(500);
        assertSame(expired, Display.getDisplay(z).getCurrent());
        assertEquals(1, expired.size());
        assertEquals(t("Expired Msg"), ((StringItem) expired.get(0)).getText());
        Phone.press(z, "Exit");
        assertNotSame(z, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void alertsListShowsItsItemsAndSaveStoresNothing() throws Exception {
        start();
        // The alerts command is taken from its private field and fired straight at the main list,
        // rather than found through Phone.press.
        Field field = Zmanobile.class.getDeclaredField("alertCommand");
        field.setAccessible(true);
        Command alertCommand = (Command) field.get(z);
        assertEquals(t("Alerts"), alertCommand.getLabel());
        z.commandAction(alertCommand, main);
        List alerts = (List) Phone.await(z, List.class, main);
        assertEquals(Arrays.asList(t("Sof Shma"), t("Sof Tfila"), t("Shkiaa")), Arrays.asList(strings(alerts)));
        alerts.setSelectedIndex(2, true);
        // The store names are captured before Save, so an unchanged list afterwards shows that
        // Save created no record store; the alerts list must also stay on screen.
        String[] stores = RecordStore.listRecordStores();
        Phone.press(z, "Save");
        assertSame(alerts, Display.getDisplay(z).getCurrent());
        assertTrue(Arrays.equals(stores, RecordStore.listRecordStores()));
    }

    /**
     * Copies a list's row texts into an array, so whole screens can be compared with
     * Arrays.equals.
     */
    private static String[] strings(List list) {
        String[] rows = new String[list.size()];
        for (int i = 0; i < rows.length; i++)
            rows[i] = list.getString(i);
        return rows;
    }
}
