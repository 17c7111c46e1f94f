/*
 * Builds the JSON text of an outgoing event. formatEvent wraps the name and payload in an
 * RpcEvent, then copies its event, data, timestamp and origin into a JSONObject. convertToJson
 * rebuilds Kotlin maps and lists as nested org.json objects and arrays along the way.
 */
package com.appsflyer.pluginbridge.notifier

import com.appsflyer.pluginbridge.model.RpcEvent
import org.json.JSONArray
import org.json.JSONObject

object RpcEventFormatter {

    fun formatEvent(eventName: String, data: Any?): String {
        val rpcEvent = RpcEvent(eventName, data)
        val json = JSONObject().apply {
            put("event", rpcEvent.event)
            put("data", convertToJson(rpcEvent.data))
            put("timestamp", rpcEvent.timestamp)
            put("origin", rpcEvent.origin)
        }
        return json.toString()
    }

    private fun convertToJson(value: Any?): Any {
        return when {
            // JSONObject.NULL is used instead of Kotlin null because put with a null value removes
            // the key, so this keeps "data": null in the output.
            value == null -> JSONObject.NULL
            value is Map<*, *> -> {
                val json = JSONObject()
                // Keys go through toString, so a map with key 1 yields the JSON key "1"; values
                // recurse to any depth.
                value.forEach { (k, v) -> json.put(k.toString(), convertToJson(v)) }
                json
            }
            value is List<*> -> {
                val arr = JSONArray()
                value.forEach { arr.put(convertToJson(it)) }
                arr
            }
            // Primitives are kept as they are. Every other type, including a Set, becomes its
            // toString text, so setOf("a", "b") turns into the string "[a, b]" rather than an
            // array.
            value is String || value is Number || value is Boolean -> value
            else -> value.toString()
        }
    }
}
