/*
 * Request payload with an optional id and a fixed type, kept from code shrinking by @Keep.
 */
package com.drarino.gboard

import android.support.annotation.Keep

@Keep
data class StreamRequestBody(val id: String?) {
    val type: String = "plaset"
}
