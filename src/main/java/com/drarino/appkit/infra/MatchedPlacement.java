/*
 * Carries one matched placement as fixed values: its id, type, Placement and score, plus the
 * trigger, keyword placement and transaction ids. Every field is final and set once in the
 * constructor, and the class exposes only getters.
 */
package com.drarino.appkit.infra;

/**
 * A class holding a single matched placement.
 */
public class MatchedPlacement {
    private final String placementId;
    private final Placement placement;
    private final String placementType;
    private final double score;
    private final String triggerId;
    private final String keywordPlacementId;
    private final String transactionId;

    /**
     * Stores the arguments in the order given without checks, so nulls reach the getters
     * unchanged. Swapping two of the five String ids still compiles.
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
