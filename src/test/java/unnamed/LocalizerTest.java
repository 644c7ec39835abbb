/*
 * Checks that Localizer reverses translated text for any layout but exactly "Logical", and never
 * reverses keys starting with "eng".
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocalizerTest {

    @Test
    public void engKeysAreNeverReversed() {
        String about = new Localizer("Logical", "heb").translate("engZmanobile");
        assertEquals(about, new Localizer("Visual", "heb").translate("engZmanobile"));
        // The about text must begin with the 13 characters of the name and version.
        assertEquals("Zmanobile 1.1", about.substring(0, 13));
    }

    @Test
    public void layoutOtherThanLogicalReverses() {
        assertEquals("שבת ", new Localizer("Logical", "heb").translate("Shabbat"));
        // The word is reversed, but the trailing space stays at the end.
        assertEquals("תבש ", new Localizer("Visual", "heb").translate("Shabbat"));
        assertEquals("abc", new Localizer("Logical", "heb").reverse("abc"));
        // Lowercase "logical" still reverses, so the layout match is case-sensitive.
        assertEquals("cba", new Localizer("logical", "heb").reverse("abc"));
    }
}
