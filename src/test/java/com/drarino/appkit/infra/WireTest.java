/*
 * Checks how values read off the wire: enum names, booleans given in loose forms, and a
 * device-based id that must come out the same each time.
 */
package com.drarino.appkit.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Names and values as they travel: enums, lenient booleans, device-locked ids. */
@RunWith(RobolectricTestRunner.class)
public class WireTest {
    /**
     * Each field's name matches a key in the JSON that the lenient reader is fed.
     */
    static class Flags {
        boolean upper;
        boolean one;
        boolean number;
        boolean yes;
        boolean two;
    }

    @Test
    public void enumsComeFromTheirWireNamesInAnyCase() {
        // Names match in any case, and a name can map to a longer constant, as "THUMB" does.
        // Unknown names and null give null rather than throwing.
        assertEquals(EmAssetFormat.Thumbnail, EmAssetFormat.fromString("THUMB"));
        assertNull(EmAssetType.fromString("jpg"));
        assertEquals(EmContentType.AnimatedSticker, EmContentType.fromString("A-Sti"));
        assertNull(EmContentType.fromString("gif"));
        assertEquals(EmSource.Giphy, EmSource.fromString("Giphy"));
        assertNull(EmSource.fromString(null));
    }

    @Test
    public void booleansAreReadLeniently() {
        Flags flags = KapiGson.INSTANCE.gsonBuilder().create().fromJson(
                "{\"upper\":\"TRUE\",\"one\":\"1\",\"number\":1,\"yes\":\"yes\",\"two\":2}", Flags.class);
        // "TRUE", "1" and the number 1 read as true.
        assertTrue(flags.upper && flags.one && flags.number);
        // "yes" and 2 read as false, so only those three forms count as true.
        assertFalse(flags.yes || flags.two);
    }

    @Test
    public void aDeviceLockedGuidRepeats() {
        Context context = RuntimeEnvironment.getApplication();
        // Fixing the device id lets two calls be compared. The guid has 16 chars, all digits or
        // capitals.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        String guid = EmGuid.generateGuid(16, context);
        assertTrue(guid.matches("[0-9A-Z]{16}"));
        assertEquals(guid, EmGuid.generateGuid(16, context));
    }
}
