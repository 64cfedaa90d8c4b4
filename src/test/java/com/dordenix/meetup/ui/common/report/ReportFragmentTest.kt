/*
 * Takes a report from the report screen through to the backend. Two users are signed in in turn,
 * and the first one's id becomes the accused in ReportFragment's arguments. A reason is typed, and
 * two PNGs are picked through the album activity's result; submitting must then store one
 * accusation with that content and two picture keys. The backend starts in @BeforeClass before the
 * app, and Ui.waitUntil pumps the main looper while the upload runs on other threads.
 */
package com.dordenix.meetup.ui.common.report

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.picker.album.AlbumContract
import com.dordenix.meetup.FragmentHost
import com.dordenix.meetup.R
import com.dordenix.meetup.TestBackend
import com.dordenix.meetup.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Settings
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReportFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server()
        }
    }

    @Test
    fun aReportWithTwoImagesReachesTheServerWithTwoKeys() {
        val accused = FragmentHost.signIn("被举报人")
        FragmentHost.signIn("举报人")
        val screen = FragmentHost.show(ReportFragment::class.java,
            Bundle().apply { putParcelable("intentData", ReportIntent.create(accused)) })
        val submit = screen.findViewById<View>(R.id.fl_ok)
        // Submit starts out disabled, and it must be enabled once text and pictures are in place.
        assertFalse("nothing to submit yet", submit.isEnabled)

        screen.findViewById<EditText>(R.id.input).setText("冒用他人照片")
        // picked is 0 and then 1. After each pick the list holds the picked images plus the add
        // slot, so the wait expects childCount to reach picked + 2: 2, then 3.
        listOf("a.png", "b.png").forEachIndexed { picked, name ->
            val list = screen.findViewById<RecyclerView>(R.id.list)
            // The last row is the "add" slot; the album's pick comes back as its result.
            list.getChildAt(list.childCount - 1).performClick()
            // Tapping the add slot starts the album for a result. Replying to that intent with
            // RESULT_OK and a result built from the file path hands the pick back to the screen.
            val started = shadowOf(screen).nextStartedActivityForResult
            shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK,
                AlbumContract.companion.createResultIntent(photo(name).path))
            Ui.waitUntil("the picked image") { list.childCount == picked + 2 }
        }
        assertTrue(submit.isEnabled)
        submit.performClick()

        // A lambda, so each call reads the backend again and the wait sees accusations stored
        // after the submit; only the ones against this accused are kept.
        val stored = { Settings.of(TestBackend.server()).accusations().filter { it["accusedUserId"] == accused } }
        Ui.waitUntil("the report on the server") { stored().isNotEmpty() }
        assertEquals("冒用他人照片", stored()[0]["content"])
        assertEquals(2, (stored()[0]["picKeys"] as List<*>).size)
    }

    private fun photo(name: String): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // A blank 40×40 bitmap saved as lossless PNG in the cache directory; the name keeps the
        // two picks as separate files.
        file.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
