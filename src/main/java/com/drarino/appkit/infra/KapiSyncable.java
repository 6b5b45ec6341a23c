/*
 * Base for a named sync stream that tracks its next pull time and whether a sync is running. The
 * running flag is accessed under the object's lock.
 */
package com.drarino.appkit.infra;

public abstract class KapiSyncable {


    private static String logTag = KapiSyncable.class.getSimpleName();
    public static final long DEFAULT_NEXT_PULL_DELAY_S = 700;

    Long nextPullTimeMs;
    private boolean syncInProgress;

    /**
     * Now plus 700 s, that is 700000 ms ahead.
     */
    public static final long getDefaultNextPullDateMs() {
        return System.currentTimeMillis() + DEFAULT_NEXT_PULL_DELAY_S * 1000;
    }

    synchronized boolean isSyncInProgress() {
        return syncInProgress;
    }

    public Long getNextPullTimeMs() {
        return this.nextPullTimeMs;
    }

    public abstract String getStreamName();

    public void setNextPullTimeMs(Long ts) {
        this.nextPullTimeMs = ts;
    }

    public synchronized void setSyncInProgress(boolean inProgress) {
        this.syncInProgress = inProgress;
    }

    /**
     * False while a sync runs. Otherwise it is true when no pull time is set or when now is
     * strictly past it. With a next pull of 5000, now 5000 gives false and 5001 gives true.
     */
    public boolean shouldRefresh(Long nowTsMs) {
        boolean refresh = (!this.isSyncInProgress());

        if (refresh) {
            Long nextPullTimeMs = this.getNextPullTimeMs();
            refresh = (nextPullTimeMs == null || nowTsMs > nextPullTimeMs);
        }

        return refresh;
    }
}
