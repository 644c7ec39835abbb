package hello;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Test helper: headless MicroEmulator, set up as org.microemu.app.Headless.main sets it up, but
 * with the record stores ready before the MIDlet starts.
 */
public final class Phone {

    /**
     * This is kept across tests in one JVM, so the emulator boots only once.
     */
    private static Common emulator;

    /** Boots the emulator once and gives it empty record stores. */
    public static void reset() {
        if (emulator == null) {
            new Headless();
            // The cast assumes the bridge holds a Common once Headless is built.
            emulator = (Common) MIDletBridge.getMicroEmulator();
            emulator.initParams(new ArrayList(Arrays.asList("--usesystemclassloader", "hello.Zmanobile")),
                new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
                J2SEDevice.class);
        }
        // A new in-memory manager on every reset gives each test empty stores and writes nothing
        // to disk.
        emulator.setRecordStoreManager(new MemoryRecordStoreManager());
    }

    /** Starts a new Zmanobile on the record stores as they are. */
    public static Zmanobile start() {
        // No reset happens here, so a second start sees the stores the first one left.
        emulator.initMIDlet(true);
        return (Zmanobile) MIDletBridge.getCurrentMIDlet();
    }

    /** Waits until the screen is a displayable of the given type other than the one named. */
    public static Displayable await(Zmanobile z, Class type, Displayable other) throws InterruptedException {
        return await(z, type, other, -1);
    }

    /** Waits for a main list of times that is not the one named. */
    public static List main(Zmanobile z, List other) throws InterruptedException {
        // 13 is the row count of the main list, so a shorter list of cities or clocks is not taken
        // for it.
        return (List) await(z, List.class, other, 13);
    }

    private static Displayable await(Zmanobile z, Class type, Displayable other, int rows) throws InterruptedException {
        Displayable d = null;
        // This makes up to 200 checks 50 ms apart, about ten seconds in all.
        for (int i = 0; i < 200; i++, Thread.sleep(50)) {
            d = Display.getDisplay(z).getCurrent();
            if (type.isInstance(d) && d != other && (rows < 0 || ((List) d).size() == rows))
                return d;
        }
        throw new AssertionError("no " + type.getName() + " on screen, but " + d);
    }

    /** Fires the command with the translated label on the current screen, as a menu press does. */
    public static void press(Zmanobile z, String key) throws Exception {
        Displayable d = Display.getDisplay(z).getCurrent();
        // getCommands is not public, so it is reached by reflection.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Vector all = (Vector) commands.invoke(d);
        for (int i = 0; i < all.size(); i++) {
            Command c = (Command) all.elementAt(i);
            // The first command with this label fires. A screen that is its own listener gets it,
            // and any other screen's command goes to the MIDlet.
            if (c.getLabel().equals(z.localizer.translate(key))) {
                ((d instanceof CommandListener) ? (CommandListener) d : z).commandAction(c, d);
                return;
            }
        }
        throw new AssertionError("no command " + key + " on " + d.getTitle());
    }

    /** Selects a row of the current list, as the phone's select key does. */
    public static void select(Zmanobile z, int row) throws InterruptedException {
        List list = (List) await(z, List.class, null);
        list.setSelectedIndex(row, true);
        z.commandAction(List.SELECT_COMMAND, list);
    }

    /** Minutes since midnight of an "H:MM" time at the end of a row. */
    public static int minutes(String row) {
        // "Motzei Shabbat 18:05" gives 18 * 60 + 5 = 1085.
        String time = row.substring(row.lastIndexOf(' ') + 1);
        int colon = time.indexOf(':');
        return Integer.parseInt(time.substring(0, colon)) * 60 + Integer.parseInt(time.substring(colon + 1));
    }
}
