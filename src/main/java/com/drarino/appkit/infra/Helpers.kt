/*
 * Gson helpers: one builds a CDN asset URL, two read members while treating JSON null as missing,
 * one turns header-keyed row arrays into objects, and one flattens nested objects.
 */
package com.drarino.appkit.infra

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal fun getAssetUrl(contentId: String, size: String, fileExtension: String): String {
    // PNG assets ask for the @3x variant, e.g. size "s" with extension "png" becomes "s@3x".
    val correctedSize = if (fileExtension == "png") "$size@3x" else size
    // The first three characters of the content id name the folder, so an id shorter than three
    // characters throws here.
    val folderName = contentId.substring(0, 3)

    return "https://cdn.assets.example/cxp/$folderName/$contentId-$correctedSize.$fileExtension"
}

/**
 * Gives null both when the member is absent and when it holds an explicit JSON null.
 */
internal fun JsonObject.getOrNull(memberName: String): JsonElement? = get(memberName)?.takeIf { !it.isJsonNull }

internal fun JsonArray.getOrNull(index: Int): JsonElement? = get(index)?.takeIf { !it.isJsonNull }

/**
 * Each non-header member is a row of values matched by position to the "#header" names, e.g.
 * header ["a","b"] with "k": [1,2] gives k -> {a:1, b:2}, plus linkId -> "k" when linkId is given;
 * with no header the map is empty.
 */
internal fun JsonObject.parseJsonArraysToJsonObjects(linkId: String? = null): Map<String, JsonObject> {
    val result = HashMap<String, JsonObject>()
    val headers = getOrNull("#header")?.asJsonArray ?: return result

    entrySet()
        .asSequence()
        .filter { it.key != "#header" && it.value?.isJsonNull == false }
        .forEach {
            val key = it.key
            val value = it.value.asJsonArray ?: JsonArray()

            val newItem = JsonObject()

            linkId?.let { newItem.addProperty(linkId, key) }

            // A value past the end of the header has no property name and is dropped.
            value.mapIndexed { index, _ ->
                headers.elementAtOrNull(index)?.asString?.let { property -> property to value[index] }
            }.filterNotNull().forEach { newItem.add(it.first, it.second) }

            result[key] = newItem
        }

    return result
}

internal fun flattenNestedJson(nestedJson: JsonObject): JsonObject {
    val flat = JsonObject()

    nestedJson.entrySet().forEach { entry ->
        val key = entry.key
        val value = entry.value

        // Nested leaves are lifted to the top level without their parent key, so a later duplicate
        // key replaces an earlier one.
        if (value.isJsonObject) {
            flattenNestedJson(value.asJsonObject).entrySet().forEach {
                flat.add(it.key, it.value)
            }
        } else {
            flat.add(key, value)
        }
    }

    return flat
}
