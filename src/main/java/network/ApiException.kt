/*
 * Exception whose message is exposed as a non-null property.
 */
package network

class ApiException(override val message: String) : Exception(message)
