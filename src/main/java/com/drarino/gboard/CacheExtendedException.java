/*
 * Signals that the server extended the cached contents rather than replacing them, carrying the
 * new next-pull time.
 */
package com.drarino.gboard;

public final class CacheExtendedException extends Throwable {
    private final long nextPullDateMs;

    public final long getNextPullDateMs() {
        return this.nextPullDateMs;
    }

    public CacheExtendedException(long nextPullDateMs) {
        this.nextPullDateMs = nextPullDateMs;
    }
}
