/*
 * Models one content record that Gson fills from short JSON keys; assetIds lists asset ids, while
 * assets is a var defaulting to null, so it is set from "ras2" or assigned after parsing.
 */
package com.drarino.appkit.infra

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("co") val contentId: String?,
    @SerializedName("cd") val contentData: String?,
    @SerializedName("ct") val contentType: EmContentType,
    @SerializedName("cl") val clientId: String?,
    @SerializedName("sg") val segmentGroup: String?,
    @SerializedName("cg") val contentGroupId: String?,
    @SerializedName("xco") val externalContentId: String?,
    @SerializedName("src") val source: EmSource?,
    @SerializedName("ras") val assetIds: List<String>,
    @SerializedName("ras2") var assets: List<Asset>? = null
)
