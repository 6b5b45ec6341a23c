/*
 * Parses one sync response in the constructor into fields whose setters are private. Only the
 * first entry under data.topics counts: plaset-reset yields a Plaset, plaset-extend yields a
 * deadline. The next pull time is then taken from those, the top-level ttp, or a default delay,
 * and a null response means pull now.
 */
package com.drarino.appkit.infra

import com.google.gson.JsonParser

internal class KapiSync(response: String? = null, now: Long = System.currentTimeMillis()) {
    private val tag = "KapiSync"

    @get:Synchronized var requestId: String? = null
        private set

    @get:Synchronized var requestStatus: String? = null
        private set

    @get:Synchronized var nextPullDateMs: Long? = null
        private set

    @get:Synchronized var plasetReset: Plaset? = null
        private set

    @get:Synchronized var plasetExtend: Long? = null // timestamp in msec
        private set

    init {
        val rootResponse = response?.let { JsonParser().parse(it) }?.asJsonObject
        requestId = rootResponse?.getOrNull("request_id")?.asString
        requestStatus = rootResponse?.getOrNull("status")?.asString

        val data = rootResponse?.getOrNull("data")?.asJsonObject
        val topics = data?.getOrNull("topics")?.asJsonObject

        topics?.entrySet()?.firstOrNull()?.let {
            val operation = it.key
            val body = it.value?.asJsonObject ?: return@let

            when (operation) {
                "plaset-reset" -> plasetReset = Plaset(body, now)
                "plaset-extend" -> {
                    // ttp is in seconds and falls back to the default delay; e.g. ttp 60 with now
                    // 1000 gives 61000 ms.
                    val ttp = body.getOrNull("ttp")?.asLong ?: KapiSyncable.DEFAULT_NEXT_PULL_DELAY_S
                    plasetExtend = now + ttp * 1000
                }
                else -> { }
            }
        }

        // next pull time pref chain:
        //    1. plaset-reset
        //    2. plaset-extend
        //    3. ttp of the response
        //    4. 700s unless the status is "ok"
        nextPullDateMs = when {
            // Without a parsed response the next pull is due immediately.
            rootResponse == null -> now
            plasetReset != null -> plasetReset!!.nextPullTimeMs
            plasetExtend != null -> plasetExtend
            else -> {
                // The top-level ttp is also in seconds, e.g. 30 gives now + 30000.
                val basicTtp = rootResponse.getOrNull("ttp")?.asInt
                if (basicTtp != null) {
                    now + basicTtp * 1000
                } else {
                    val status = requestStatus?.lowercase()
                    // With no ttp, a status of ok leaves the next pull time null; any other
                    // status, including none, adds the default delay to now.
                    if (status != "ok") KapiSyncable.DEFAULT_NEXT_PULL_DELAY_S * 1000 + now else null
                }
            }
        }
    }
}
