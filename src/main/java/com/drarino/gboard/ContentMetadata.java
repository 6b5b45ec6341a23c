/*
 * Value holding a content id and nextPullDateMs, the wall-clock time in milliseconds that
 * DrarinoStickerIndexingService uses as the start of its next RTC_WAKEUP alarm.
 */
package com.drarino.gboard;

public final class ContentMetadata {
    private final String id;

    private final long nextPullDateMs;


    public ContentMetadata(String id, long nextPullDateMs) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(id, "id");
        this.id = id;
        this.nextPullDateMs = nextPullDateMs;
    }

    public final String getId() {
        return this.id;
    }

    public final long getNextPullDateMs() {
        return this.nextPullDateMs;
    }

    /**
     * Equal only when both the id and the exact millisecond value match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ContentMetadata)) {
                return false;
            }
            ContentMetadata contentMetadata = (ContentMetadata)obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, contentMetadata.id) || this.nextPullDateMs != contentMetadata.nextPullDateMs) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "ContentMetadata(id=" + this.id + ", nextPullDateMs=" + this.nextPullDateMs + ")";
    }

    /**
     * The id hash times 31 plus the long folded as (int)(v ^ v >>> 32), the same fold that
     * Long.hashCode uses. For example, v = 1 gives the id hash * 31 + 1.
     */
    @Override
    public int hashCode() {
        String idValue = this.id;
        int idHash = (idValue != null ? idValue.hashCode() : 0) * 31;
        long nextPullDateMsValue = this.nextPullDateMs;
        return idHash + (int)(nextPullDateMsValue ^ nextPullDateMsValue >>> 32);
    }
}
