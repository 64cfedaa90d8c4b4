package app.network

import com.google.gson.annotations.SerializedName

/** The envelope of every backend reply. */
class ApiResponse<T>(
    val code: Int,
    /** Text meant for the user. */
    val toast: String?,
    @SerializedName("msg")
    val messages: String?,
    val data: T?
) {
    val isSuccess: Boolean
        get() = code == SUCCESS

    companion object {
        const val SUCCESS = 0
    }
}
