/*
 * Tests how KapiSync turns a server answer into the next pull time, and when a Plaset asks to
 * refresh. The helper fixes now at 1,000,000 ms, so each expected time is that plus seconds ×
 * 1000.
 */
package com.drarino.appkit.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KapiSyncTest {
    private static Long nextPull(String response) {
        return new KapiSync(response, 1_000_000L).getNextPullDateMs();
    }

    @Test
    public void nextPullTimeFollowsResetExtendTtpThenStatus() {
        // The reset topic's own ttp of 30 wins over the outer 5: 1,000,000 + 30,000 = 1,030,000.
        assertEquals(Long.valueOf(1_030_000L), nextPull(
                "{\"status\":\"ok\",\"ttp\":5,\"data\":{\"topics\":{\"plaset-reset\":{\"ttp\":30,\"plaset\":{\"id\":\"p\"}}}}}"));
        assertEquals(Long.valueOf(1_060_000L), nextPull("{\"ttp\":5,\"data\":{\"topics\":{\"plaset-extend\":{\"ttp\":60}}}}"));
        // An extend with no ttp falls back to 700 seconds past now, as does an error status
        // without ttp.
        assertEquals(Long.valueOf(1_700_000L), nextPull("{\"data\":{\"topics\":{\"plaset-extend\":{}}}}"));
        assertEquals(Long.valueOf(1_090_000L), nextPull("{\"status\":\"error\",\"ttp\":90}"));
        // A status of "OK" in upper case with no ttp gives null, while a null answer gives now
        // itself.
        assertNull(nextPull("{\"status\":\"OK\"}"));
        assertEquals(Long.valueOf(1_700_000L), nextPull("{\"status\":\"error\"}"));
        assertEquals(Long.valueOf(1_000_000L), nextPull(null));
    }

    @Test
    public void refreshesOnlyWhenIdleAndThePullTimeIsUnsetOrPast() {
        Plaset plaset = new Plaset();
        assertTrue(plaset.shouldRefresh(null));
        plaset.setNextPullTimeMs(2000L);
        // A pull time equal to now does not count as past; only a strictly later now refreshes,
        // and a running sync blocks it.
        assertFalse(plaset.shouldRefresh(2000L));
        assertTrue(plaset.shouldRefresh(2001L));
        plaset.setSyncInProgress(true);
        assertFalse(plaset.shouldRefresh(2001L));
    }
}
