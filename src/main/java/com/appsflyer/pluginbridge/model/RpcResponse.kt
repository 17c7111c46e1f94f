package com.appsflyer.pluginbridge.model

/**
 * Sealed class representing the possible outcomes of an RPC call, including success and error responses.
 */
sealed class RpcResponse {
    /**
     * Represents a successful RPC response with an optional result payload.
     * @param T The type of the result payload.
     * @property result The result of the RPC call, if any.
     */
    data class Success<T>(val result: T) : RpcResponse()
    
    /**
     * Represents a successful RPC response that doesn't contain any result payload.
     */
    data object VoidSuccess : RpcResponse()
    
    /**
     * Represents an error RPC response with an error code and message.
     * @property code The error code indicating the type of error.
     * @property message The error message describing the failure.
     */
    data class Error(val code: Int, val message: String) : RpcResponse()
}
