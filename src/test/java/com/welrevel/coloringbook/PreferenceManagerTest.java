/*
 * Checks PreferenceManager's typed save and get calls for String, int, float and boolean. Before a
 * save, each getter returns its given default, or null for the one-argument String form. After a
 * save, it returns the stored value in place of the default.
 */
package com.welrevel.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    @Test
    public void givesTheDefaultUntilAValueIsSavedAndNullWithoutADefault() {
        assertNull(PreferenceManager.getPref("price"));
        assertEquals("none", PreferenceManager.getPref("price", "none"));
        assertEquals(3, PreferenceManager.getPref("position", 3));
        // Floats are compared with a delta of 0 because a saved 9f must come back exactly.
        assertEquals(20f, PreferenceManager.getPref("brush", 20f), 0f);
        assertFalse(PreferenceManager.getPref("done", false));

        PreferenceManager.savePref("price", "2,49 €");
        PreferenceManager.savePref("position", 5);
        PreferenceManager.savePref("brush", 9f);
        PreferenceManager.savePref("done", true);

        // The one-argument getter now returns the saved string instead of null.
        assertEquals("2,49 €", PreferenceManager.getPref("price"));
        assertEquals("2,49 €", PreferenceManager.getPref("price", "none"));
        assertEquals(5, PreferenceManager.getPref("position", 3));
        assertEquals(9f, PreferenceManager.getPref("brush", 20f), 0f);
        assertTrue(PreferenceManager.getPref("done", false));
    }
}
