/*
 * Carries four advertisement identifiers, mapped by Gson from the short JSON keys ad, ca, cl and
 * av.
 */
package com.drarino.appkit.infra

import com.google.gson.annotations.SerializedName

data class Advertisement(
    @SerializedName("ad") val adId: String,
    @SerializedName("ca") val campaignId: String,
    @SerializedName("cl") val clientId: String,
    @SerializedName("av") val advertiserId: String
)
