/*
 * Rebuilds a form POST with its original fields, then the shared CommonParams entries and appId,
 * and adds an accessToken header when a token is given. A body that is not a FormBody makes the
 * cast throw ClassCastException.
 */
package app.net.adapter

import okhttp3.FormBody
import okhttp3.Request

class FormSigner(private val appId: Int) {

    fun signRequest(request: Request, accessToken: String?): Request {
        val oldForm = request.body as FormBody
        var newForm: FormBody.Builder = FormBody.Builder()
        for (i in 0 until oldForm.size) {
            newForm.add(oldForm.name(i), oldForm.value(i))
        }
        val id = appId
        for (set in CommonParams.params().entries) {
            newForm.add(set.key, set.value)
        }
        // Fields are appended, never replaced, so an existing key is sent twice.
        newForm.add("appId", "" + id)

        return if (accessToken == null)
            request.newBuilder().post(newForm.build()).build()
        else
            request.newBuilder().addHeader("accessToken", accessToken).post(newForm.build()).build()
    }
}
