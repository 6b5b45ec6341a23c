/*
 * Gson model of a placement whose short JSON keys map to readable property names; advertisement
 * and contents stay mutable so they can be attached after parsing.
 */
package com.drarino.appkit.infra

import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes the unannotated advertisement and contents under their property names.
 */
data class Placement(

    @SerializedName("xp")
    val placementId: String,

    @SerializedName("cos")
    val contentIds: List<String>,

    @SerializedName("xd")
    val placementData: String? = null,

    @SerializedName("sg")
    val segmentGroup: String? = null,

    @SerializedName("dc")
    val dataClass: String,

    @SerializedName("cg")
    val contentGroupId: String? = null,

    @SerializedName("ad")
    val adId: String? = null,

    var advertisement: Advertisement? = null,

    var contents: List<Content>? = null
)
