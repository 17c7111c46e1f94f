package com.appsflyer.pluginbridge.model

/**
 * Sealed base class of the typed requests built by the JSON-RPC parser.
 *
 * @property methodName The JSON-RPC method name of the request
 */
sealed class RpcRequest {
    abstract val methodName: String
}
