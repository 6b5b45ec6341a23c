package com.drarino.appkit.infra;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A class holding a single matched placement.
 */
public class MatchedPlacement {
    /**
     * All fields are final and set only in the constructor, so the values never change after
     * creation.
     */
    private final String placementId;
    private final Placement placement;
    private final String placementType;
    private final double score;
    private final String triggerId;
    private final String keywordPlacementId;
    private final String transactionId;

    /**
     * Nothing is checked here; null strings and any score pass through unchanged to the getters.
     */
    public MatchedPlacement(String placementId, Placement placement, String placementType, double score, String triggerId, String keywordPlacementId, String transactionId) {
        this.placementId = placementId;
        this.placement = placement;
        this.placementType = placementType;
        this.score = score;
        this.triggerId = triggerId;
        this.keywordPlacementId = keywordPlacementId;
        this.transactionId = transactionId;
    }

    /**
     * Fills in defaults for the arguments whose bits are set in the mask: 0x20 a new
     * keywordPlacementId, 0x40 a null transactionId.
     */
    public MatchedPlacement(String placementId, Placement placement, String placementType, double score, String triggerId,
                            String keywordPlacementId, String transactionId, int defaultsMask,
                            DefaultConstructorMarker marker) {
        this(placementId, placement, placementType, score, triggerId,
                (defaultsMask & 0x20) != 0 ? EmGuid.generateGuid() : keywordPlacementId,
                (defaultsMask & 0x40) != 0 ? null : transactionId);
    }

    public String getKeywordPlacementId() {
        return keywordPlacementId;
    }

    public Placement getPlacement() {
        return placement;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPlacementType() {
        return placementType;
    }

    public double getScore() {
        return score;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTriggerId() {
        return triggerId;
    }
}
