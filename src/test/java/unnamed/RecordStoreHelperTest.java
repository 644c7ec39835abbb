/*
 * Checks that saveString replaces what appendString added, leaving one record.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import hello.Phone;

public class RecordStoreHelperTest {

    @Test
    public void saveStringReplacesTheSingleRecord() throws Exception {
        Phone.reset();
        RecordStoreHelper helper = new RecordStoreHelper("mylocation");
        // A fresh store has no last string, so the read gives null.
        assertNull(helper.readLastString());
        helper.appendString("חברון");
        helper.saveString("חיפה");
        // Reads the helper's store field directly, as this test is in the same package.
        assertEquals(1, helper.store.getNumRecords());
        assertEquals("חיפה", helper.readLastString());
    }
}
