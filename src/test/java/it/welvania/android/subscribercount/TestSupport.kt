/*
 * Shared test helpers: starting the stub data server, pumping the Robolectric main looper until a
 * condition holds, and clearing static singletons so that each test builds new state.
 * StubServerRule runs the clearing and starts the server before each test, then stops the server
 * after it.
 */
package it.welvania.android.subscribercount

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import it.welvania.android.subscribercount.data.db.AppDatabase
import java.net.URI
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubserver.DataServer

/** The stand-in data server on the port that the build points the app at. */
fun startStubServer(): DataServer = DataServer(URI(BuildConfig.DATA_BASE_URL).port).start()

/** Runs the main looper until [done] holds; network answers arrive there from OkHttp's threads. */
fun waitOnMain(timeoutMillis: Long = 10_000, done: () -> Boolean) {
    // With the default 10,000 ms, about 1,000 polls of 10 ms can pass before check throws
    // IllegalStateException("timed out").
    val end = System.currentTimeMillis() + timeoutMillis
    // Idling once before the first check lets work that is already posted count.
    shadowOf(Looper.getMainLooper()).idle()
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/**
 * Each test has its own app and files: forget the database that an earlier test opened, the app that
 * AndroidViewModelFactory keeps from the first test and the earlier tests' activities (a process has one app;
 * a test run has one per test).
 */
fun forgetDatabase() {
    // Reflection nulls the static fields, so the next access builds new instances for this test's
    // app.
    AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    forgetActivities()
}

/** AppCompat forgets the activities that it would recreate on a night mode change: those of earlier tests live on. */
fun forgetActivities() =
    (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

/** Each test gets a fresh store and the stand-in data server, stopped after it. */
class StubServerRule : ExternalResource() {
    lateinit var server: DataServer

    override fun before() {
        // State is forgotten before the server starts, and the server is stopped in after().
        forgetDatabase()
        server = startStubServer()
    }

    override fun after() = server.stop()
}
