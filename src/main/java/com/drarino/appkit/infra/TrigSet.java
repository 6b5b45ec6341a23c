/*
 * Holds one scored placement for a trigger: a placement id, a numeric score and an optional
 * transaction id, all immutable. Companion.fromJson builds one from a JSON array shaped
 * [placementId, score, transactionId]. It returns null when the array is too short or its first
 * two elements are absent. equals, hashCode and toString cover all four fields.
 */
package com.drarino.appkit.infra;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

final class TrigSet {
    public static final TrigSet.Companion Companion = new TrigSet.Companion(null);
    private final String triggerId;
    private final String placementId;
    private final double score;
    private final String transactionId;

    /**
     * triggerId and placementId are checked through Intrinsics and throw on null; transactionId
     * may be null.
     */
    public TrigSet(String triggerId, String placementId, double score, String transactionId) {
        Intrinsics.checkParameterIsNotNull(triggerId, "triggerId");
        Intrinsics.checkParameterIsNotNull(placementId, "placementId");
        this.triggerId = triggerId;
        this.placementId = placementId;
        this.score = score;
        this.transactionId = transactionId;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Example: triggerId "t1" with ["p9", 0.75, "x"] gives TrigSet(t1, p9, 0.75, x). The array
         * needs at least three elements even though a missing third element is tolerated below,
         * and any extra elements are ignored. getAsString and getAsDouble are not wrapped, so an
         * element of the wrong kind throws out of this method instead of producing null.
         */
        public final TrigSet fromJson(String triggerId, JsonArray jsonArray) {
            Intrinsics.checkParameterIsNotNull(triggerId, "triggerId");
            Intrinsics.checkParameterIsNotNull(jsonArray, "jsonArray");
            if (jsonArray.size() < 3) {
                return null;
            }
            JsonElement first = HelpersKt.getOrNull(jsonArray, 0);
            if (first == null) {
                return null;
            }
            String placementId = first.getAsString();
            if (placementId == null) {
                return null;
            }
            JsonElement second = HelpersKt.getOrNull(jsonArray, 1);
            if (second == null) {
                return null;
            }
            double score = second.getAsDouble();
            JsonElement third = HelpersKt.getOrNull(jsonArray, 2);
            String transactionId = third != null ? third.getAsString() : null;
            return new TrigSet(triggerId, placementId, score, transactionId);
        }
    }

    public final String getTriggerId() {
        return this.triggerId;
    }

    public final String getPlacementId() {
        return this.placementId;
    }

    public final double getScore() {
        return this.score;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TrigSet) {
                TrigSet set = (TrigSet) other;
                // Double.compare makes NaN equal to NaN and makes 0.0 differ from -0.0, which
                // matches the doubleToLongBits hash below.
                if (Intrinsics.areEqual(this.triggerId, set.triggerId) && Intrinsics.areEqual(this.placementId, set.placementId) && Double.compare(this.score, set.score) == 0 && Intrinsics.areEqual(this.transactionId, set.transactionId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        String string = this.triggerId;
        int hashCode = ((string != null ? string.hashCode() : 0) * 31);
        string = this.placementId;
        // Combines as ((triggerId*31 + placementId)*31 + score bits folded to an int)*31 +
        // transactionId, with a null field counting as 0.
        hashCode = ((((string != null ? string.hashCode() : 0) + hashCode) * 31) + ((int) (Double.doubleToLongBits(this.score) ^ (Double.doubleToLongBits(this.score) >>> 32)))) * 31;
        string = this.transactionId;
        if (string != null) {
            result = string.hashCode();
        }
        return hashCode + result;
    }

    @Override
    public String toString() {
        return "TrigSet(triggerId=" + this.triggerId + ", placementId=" + this.placementId + ", score=" + this.score + ", transactionId=" + this.transactionId + ")";
    }


}
