package com.appsflyer.pluginbridge.parser

import org.json.JSONObject

private fun JSONObject.optNullableString(key: String): String? =
    if (has(key) && !isNull(key)) optString(key, "") else null

private fun JSONObject.optNullableBoolean(key: String): Boolean? =
    if (has(key) && !isNull(key)) optBoolean(key, false) else null

private fun JSONObject.optStringList(key: String): List<String> {
    val arr = optJSONArray(key) ?: return emptyList()
    return List(arr.length()) { arr.optString(it, "") }
}
