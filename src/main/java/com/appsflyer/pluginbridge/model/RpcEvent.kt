package com.appsflyer.pluginbridge.model

/**
 * Data class representing an event sent to the plugin.
 *
 * @property event The event name
 * @property data The event payload, if any
 * @property timestamp When the event was made, in milliseconds since the epoch
 * @property origin The platform the event comes from
 */
data class RpcEvent(
    val event: String,
    val data: Any?,
    val timestamp: Long = System.currentTimeMillis(),
    val origin: String = "android"
)
