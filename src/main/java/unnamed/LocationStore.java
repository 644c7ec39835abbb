/*
 * Fills the named record store from the bundled resource the first time it is opened empty, then
 * hands out enumerations over its records and closes it. The constructor reads the resource as
 * UTF-8 characters, splits it into lines on '\n' while dropping every '\r', and passes each line
 * to appendLine. Any failure while filling is printed and swallowed, so a store that fails partway
 * keeps the lines already appended.
 */
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStoreException;

/**
 * The record store of the cities. On first use it is filled from the resource of the same name,
 * one record a line, in the UTF-8 form that RecordStoreHelper.appendString stores.
 */
public final class LocationStore {

    private final RecordStoreHelper helper;

    public LocationStore(String name) {
        helper = new RecordStoreHelper(name);
        try {
            // Filling only an empty store keeps a later start from appending the same lines a
            // second time.
            if (helper.store.getNumRecords() == 0) {
                InputStream in = getClass().getResourceAsStream("/" + name);
                InputStreamReader reader = new InputStreamReader(in, "UTF-8");
                StringBuffer line = new StringBuffer();
                for (int c = reader.read(); c != -1; c = reader.read()) {
                    if (c == '\n') {
                        appendLine(line);
                    } else if (c != '\r') {
                        line.append((char) c);
                    }
                }
                // The last line has no newline after it to flush it, so it is appended here;
                // appendLine skips it if it is empty.
                appendLine(line);
                reader.close();
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    /**
     * Empty lines, such as a blank line or one that held only '\r', are skipped, and the buffer is
     * cleared either way so it can collect the next line.
     */
    private void appendLine(StringBuffer line) {
        if (line.length() > 0)
            helper.appendString(line.toString());
        line.setLength(0);
    }

    public RecordEnumeration openEnumeration() throws RecordStoreException {
        // No filter, no comparator and no tracking of later changes, so records come in whatever
        // order the record store gives.
        return helper.store.enumerateRecords(null, null, false);
    }

    public void close() throws RecordStoreException {
        helper.store.closeRecordStore();
    }
}
