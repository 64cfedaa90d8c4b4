package app.network

/** A reply whose code is not a success; the message is the text meant for the user. */
class ApiException(val code: Int, val toast: String, val messages: String?) : RuntimeException(toast)
