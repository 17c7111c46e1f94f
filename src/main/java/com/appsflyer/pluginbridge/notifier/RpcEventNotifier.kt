package com.appsflyer.pluginbridge.notifier

interface RpcEventNotifier {
    /**
     * Notifies of an event.
     *
     * @param eventName The name of the event
     * @param data Optional data payload for the event
     */
    fun notifyEvent(eventName: String, data: Any? = null)
}
