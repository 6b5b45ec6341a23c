/*
 * Gson payload that carries the nullable plasetId and globalPlasetId under the keys "pi" and "ps".
 */
package com.drarino.appkit.infra

import com.google.gson.annotations.SerializedName

data class PlasetEventData(
    @SerializedName("pi")
    val plasetId: String?,

    @SerializedName("ps")
    val globalPlasetId: String?
)
