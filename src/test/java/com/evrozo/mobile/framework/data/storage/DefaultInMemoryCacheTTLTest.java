/*
 * Checks that DefaultInMemoryCacheTTL keeps the first value for a key until its TTL, counted in
 * seconds, runs out, and then drops it.
 */
package com.evrozo.mobile.framework.data.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.evrozo.mobile.framework.infrastructure.log.LoggerInstance;

import org.junit.Test;

public class DefaultInMemoryCacheTTLTest {

    @Test
    public void anEntryExpiresAfterItsTtlInSecondsAndIsNotReplacedBeforeThat() throws Exception {
        DefaultInMemoryCacheTTL cache = new DefaultInMemoryCacheTTL(new LoggerInstance());
        cache.setObject("symbols", 1, "first");
        cache.setObject("symbols", 60, "second");

        assertEquals("first", cache.getCacheObject("symbols", String.class, "none"));

        // Waiting 1100 ms passes the 1 s TTL. The first read after expiry yields null, not the
        // default, and once the key is gone the next read yields the default "none".
        Thread.sleep(1100);
        assertNull(cache.getCacheObject("symbols", String.class, "none"));
        assertFalse(cache.hasKey("symbols"));
        assertEquals("none", cache.getCacheObject("symbols", String.class, "none"));
    }
}
