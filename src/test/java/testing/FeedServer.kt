package testing

import android.os.Looper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A local server for the feeds' downloads: serves the files put in [files] by path, 404 otherwise. */
class FeedServer {
    val files = HashMap<String, ByteArray>()
    val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                files[request.path]?.let { MockResponse().setBody(Buffer().write(it)) } ?: MockResponse().setResponseCode(404)
        }
        start()
    }

    fun url(path: String) = server.url(path).toString()

    fun shutdown() = server.shutdown()

    companion object {
        /** Runs the main looper until [check] holds (work on background threads posts back to it). */
        fun waitFor(check: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!check() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
            assertTrue(check())
        }
    }
}
