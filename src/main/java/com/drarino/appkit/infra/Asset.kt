package com.drarino.appkit.infra

import com.google.gson.annotations.SerializedName

/**
 * The size and fileExtension values also build the fallback url. When both url and contentId are
 * null, getUrl returns null.
 */
data class Asset(
    @SerializedName("ra") val assetId: String,
    @SerializedName("co") val contentId: String?,
    @SerializedName("rw") val width: Int,
    @SerializedName("rh") val height: Int,
    @SerializedName("re") val fileExtension: EmAssetType,
    @SerializedName("rf") val size: EmAssetFormat,
    @SerializedName("url") private val url: String? = null
) {
    // Falls back to the CDN url built from the content id when no explicit url is set
    fun getUrl(): String? = if (url == null && contentId != null)
        getAssetUrl(contentId, size.value, fileExtension.value) else url
}
