/*
 * Boots MainActivity with native graphics so that drawing yields real pixels, waits until the
 * start screen's view model has published both its list and its promotions, then snapshots the
 * window; it waits again for a dialog and snapshots that too. The server is stopped in finally, so
 * a timeout in either wait still frees its port.
 */
package it.welvania.android.subscribercount

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import it.welvania.android.subscribercount.ui.MainActivity
import it.welvania.android.subscribercount.ui.start.StartFragment
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The host's part of starting the app, under Robolectric: the stand-in server, then App and MainActivity as
 * Android creates them. What the screen shows goes to target/app-start: main-screen.txt/.png, then
 * licence-refusal.txt/.png once the licence server's answer arrives. Run with the README's start command;
 * it is not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    private val out = File("target/app-start")

    @Test
    fun start() {
        val server = startStubServer()
        try {
            out.mkdirs()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // StartFragment sits in the child manager of the primary navigation fragment; single()
            // throws if it is absent or there is more than one.
            val start = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .filterIsInstance<StartFragment>().single()
            waitOnMain { start.viewModel.adapterItemsLiveData.value != null && start.viewModel.promotedChannelsLiveData.value != null }
            write("main-screen", activity.window.decorView)
            // A separate wait, since the dialog shows only after the main screen has been written.
            waitOnMain { ShadowDialog.getLatestDialog()?.isShowing == true }
            write("licence-refusal", ShadowDialog.getLatestDialog().window!!.decorView)
        } finally {
            server.stop()
        }
    }

    private fun write(name: String, root: View) {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            // Depth-first: a view that is not visible is skipped along with its children; a
            // TextView with non-blank text adds that text, otherwise a non-blank content
            // description is added in brackets.
            if (view.visibility != View.VISIBLE) return
            (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { texts.add(it.toString()) }
                ?: view.contentDescription?.takeIf { it.isNotBlank() }?.let { texts.add("[${it}]") }
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).forEach { collect(group.getChildAt(it)) } }
        }
        collect(root)
        // One line per collected text, ending with a newline.
        File(out, "$name.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        // createBitmap rejects a width or height of 0, so the root must be laid out by now.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${File(out, "$name.txt").absolutePath} and $name.png")
    }
}
