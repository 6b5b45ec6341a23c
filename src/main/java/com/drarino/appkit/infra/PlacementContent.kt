/*
 * Scores one content item against one placement, linked by their IDs.
 */
package com.drarino.appkit.infra

data class PlacementContent(
    val placementId: String,
    val contentId: String,
    val score: Double
)
