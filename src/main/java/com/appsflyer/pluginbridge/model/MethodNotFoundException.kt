package com.appsflyer.pluginbridge.model

/**
 * Thrown when a JSON-RPC request names an unknown or missing method.
 *
 * @param message The error message describing the method
 */
class MethodNotFoundException(message: String) : Exception(message)
