/*
 * Checks the preset filter and the library's consistency.
 */
package Presets;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class CL_RegexPresetTest {

    @Test
    void filterLooksInNameCategoryAndPatternIgnoringCase() {
        CL_RegexPreset p = new CL_RegexPreset("Dates", "Heure", "\\d{2}:\\d{2}", "14:05");
        // A null or empty filter accepts every preset. Otherwise the filter is a case-insensitive
        // substring search in the name ("HEU"), the category ("date") and the raw pattern text
        // (":\d").
        assertTrue(p.matches(null));
        assertTrue(p.matches(""));
        assertTrue(p.matches("HEU"));
        assertTrue(p.matches("date"));
        assertTrue(p.matches(":\\d"));
        assertFalse(p.matches("email"));
    }

    @Test
    void everyLibrarySampleIsMatchedByItsOwnPattern() {
        for (CL_RegexPreset p : CL_RegexLibrary.getAll()) {
            // find() with CASE_INSENSITIVE passes if a match occurs anywhere in the sample,
            // whatever its case.
            assertTrue(Pattern.compile(p.getPattern(), Pattern.CASE_INSENSITIVE).matcher(p.getSample()).find(), p.getName());
        }
    }
}
