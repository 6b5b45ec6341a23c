package com.drarino.appkit.infra

/**
 * A new GUID is generated when keywordPlacementId is omitted, so otherwise identical instances
 * compare unequal.
 */
data class KeywordPlacement(
    val keywordString: String,
    override val placementType: String,
    override val placementId: String,
    override val placement: Placement? = null,
    override val score: Double,
    override val triggerId: String,
    override val keywordPlacementId: String = EmGuid.generateGuid(),
    override val transactionId: String? = null
) : MatchedPlacement(placementId, placement, placementType, score, triggerId, keywordPlacementId, transactionId)
