/*
 * Wraps a single integer show status as a response data class.
 */
package app.activity.response

data class UpdateActivityResponse(val showStatus: Int)
