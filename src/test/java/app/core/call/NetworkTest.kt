/*
 * Calls the app's API services against a stub server and records what reaches the callbacks. Each
 * call is started and the main looper is then pumped until onDone has run, because answers come
 * back from OkHttp's threads and are delivered on the main thread. The tests check response
 * bodies, that delivery happens on the main thread, and how an HTTP error and a stopped server
 * each reach onFailure.
 */
package app.core.call

import app.core.ApiCallback
import it.welvania.android.subscribercount.App
import it.welvania.android.subscribercount.data.model.Info
import it.welvania.android.subscribercount.data.model.Promotion
import it.welvania.android.subscribercount.data.model.Search
import it.welvania.android.subscribercount.data.model.SubscriberCount
import it.welvania.android.subscribercount.startStubServer
import it.welvania.android.subscribercount.waitOnMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import stubserver.DataServer

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /**
     * Started in an initializer, so the new instance that JUnit makes for each test gives that
     * test its own server.
     */
    private val server: DataServer = startStubServer()
    private val youtube = App.apiComponent().youtubeService()

    @After
    fun tearDown() = server.stop()

    /** What reached an ApiCallback, and on which thread. */
    private class Recorder<T> : ApiCallback<T>() {
        var body: T? = null
        var failed: Response<T>? = null
        var thrown: Throwable? = null
        var done = false
        var onMainThread = false

        override fun onSuccess(response: Response<T>) {
            // super is called before the body is recorded.
            super.onSuccess(response)
            body = response.body()
        }

        override fun onFailure(response: Response<T>?, throwable: Throwable?) {
            failed = response
            thrown = throwable
        }

        // Marks completion, which await polls for, and notes whether it ran on the main looper.
        override fun onDone(response: Response<T>?, error: Throwable?) {
            onMainThread = android.os.Looper.myLooper() == android.os.Looper.getMainLooper()
            done = true
        }
    }

    /**
     * The lambda must pass the recorder it is handed to the call; waitOnMain throws after 10
     * seconds if onDone never runs.
     */
    private fun <T> await(call: (Recorder<T>) -> Unit): Recorder<T> =
        Recorder<T>().also { call(it); waitOnMain { it.done } }

    @Test
    fun countInfoSearchAndPromotionsComeFromTheServer() {
        val id = "UCstandin0000000000music"
        val before = server.subscribers(id)
        val count = await<SubscriberCount.Data> { youtube.getSubscriberCount(id, it) }
        assertTrue(count.onMainThread)
        assertEquals(server.subscribers(id), count.body!!.count)
        // Each request moves the server's count up, so the fetched value is above the one read
        // before.
        assertTrue(count.body!!.count > before)

        val info = await<Info.Data> { youtube.getInfo(id, it) }
        assertEquals("Harbor Music", info.body!!.items[0].snippet.title)

        val found = await<List<Search.Channel>> { youtube.searchChannels("cook", it) }
        assertEquals(listOf("Cooking Corner"), found.body!!.map { it.snippet.title })

        var promotion: Promotion.Result? = null
        // Promotions take a plain Retrofit Callback, so the test polls its own variable instead of
        // a Recorder.
        App.apiComponent().promotionService().getPromotion(object : Callback<Promotion.Result> {
            override fun onResponse(call: Call<Promotion.Result>, response: Response<Promotion.Result>) {
                promotion = response.body()
            }

            override fun onFailure(call: Call<Promotion.Result>, t: Throwable) = throw t
        })
        waitOnMain { promotion != null }
        assertEquals("Daily Science", promotion!!.results.promoted[0].channelTitle)
    }

    @Test
    fun errorsReachOnFailure() {
        val unknown = await<Info.Data> { youtube.getInfo("UCunknown", it) }
        // An unknown id gets an HTTP 404: a response reaches onFailure, and no body is recorded.
        assertEquals(404, unknown.failed!!.code())
        assertNull(unknown.body)

        // After failWith(503), the count request is answered with status 503, which arrives as a
        // failed response.
        server.failWith(503)
        val failing = await<SubscriberCount.Data> { youtube.getSubscriberCount("UCstandin00000000cooking", it) }
        assertEquals(503, failing.failed!!.code())

        // With the server stopped the connection fails: there is no response, only an IOException.
        server.stop()
        val offline = await<SubscriberCount.Data> { youtube.getSubscriberCount("UCstandin00000000cooking", it) }
        assertNull(offline.failed)
        assertTrue(offline.thrown is java.io.IOException)
    }
}
