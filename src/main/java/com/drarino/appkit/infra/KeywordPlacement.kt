/*
 * Pairs a matched keyword string with the placement match fields that MatchedPlacement holds.
 */
package com.drarino.appkit.infra

/**
 * Forwards arguments in the superclass's own order, and generates a new keywordPlacementId for
 * each instance unless one is passed.
 */
class KeywordPlacement(
    val keywordString: String,
    placementType: String,
    placementId: String,
    placement: Placement? = null,
    score: Double,
    triggerId: String,
    keywordPlacementId: String = EmGuid.generateGuid(),
    transactionId: String? = null
) : MatchedPlacement(placementId, placement, placementType, score, triggerId, keywordPlacementId, transactionId)
