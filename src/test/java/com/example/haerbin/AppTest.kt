/*
 * Robolectric tests that drive each screen against a local HTTP server on port 8080, started from
 * stubs/server.py. launch starts that server once if nothing is listening and builds the activity
 * through its lifecycle. waitFor repeatedly drains the main looper until asynchronous responses
 * have landed. Assertions depend on the fixed titles and ids the server returns.
 */
package com.example.haerbin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.haerbin.activity.*
import java.net.Socket
import kotlinx.android.synthetic.main.activity_news_detail.tv_time
import kotlinx.android.synthetic.main.activity_news_detail.wb_detail
import kotlinx.android.synthetic.main.activity_news_list.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Waiting for more than one row ensures the first page has bound before a test reads it.
     */
    private fun news() = launch(NewsListActivity::class.java).apply { waitFor { recycler.childCount > 1 } }

    private fun row(activity: Activity, position: Int) = activity.recycler.getChildAt(position) as TextView

    /**
     * Scrolls to the last item so binding it can trigger the next page load, then reports whether
     * load-more reached End. Under waitFor this pages forward one poll at a time.
     */
    private fun NewsListActivity.scrolledToTheEnd(): Boolean {
        recycler.scrollToPosition(adapters.itemCount - 1)
        return adapters.loadMoreModule.loadMoreStatus == LoadMoreStatus.End
    }

    @Test
    fun newsListFillsRowsAndHeader() {
        val activity = news()
        waitFor { activity.iv_title.drawable != null }
        assertEquals(listOf("City 1", "City 1", "City 2"), listOf(row(activity, 0), activity.tv_title, activity.tv_news).map { it.text })
    }

    @Test
    fun pagingAppendsUntilAnEmptyPage() {
        val activity = news()
        waitFor { activity.scrolledToTheEnd() }
        // Ids 1 to 12 in order show pages were appended, not replaced, until loading ended.
        assertEquals((1..12).toList(), activity.adapters.data.map { it.articleId })
    }

    @Test
    fun searchStartsTheListAgain() {
        val activity = news()
        activity.et_search.setText("Snow")
        activity.tv_search.performClick()
        waitFor { activity.scrolledToTheEnd() && activity.tv_title.text == "Snow 4" }
        assertEquals(listOf("Snow 4", "Snow 8", "Snow 12"), activity.adapters.data.map { it.title })
    }

    @Test
    fun rowsAndHeaderOpenTheirArticle() {
        val activity = news()
        // Pairs each clickable view with the id string its intent must carry. Row 1 and tv_news
        // point at article 2, while the header image and title point at article 1.
        for ((view, id) in listOf(row(activity, 1) to "2", activity.iv_title to "1", activity.tv_title to "1", activity.tv_news to "2")) {
            view.performClick()
            // nextStartedActivity removes the recorded intent, so each pass reads only its own
            // click.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(NewsDetailActivity::class.java.name + id, intent.component!!.className + intent.getStringExtra("id"))
        }
    }

    @Test
    fun articleShowsTitleSourceTimeAndContent() {
        val activity = launch(NewsDetailActivity::class.java, Intent().putExtra("id", "3"))
        waitFor { activity.tv_title.text == "City 3" }
        assertEquals(listOf("City 3", "Daily  2026-12-03"), listOf(activity.titleBar.center.text, activity.tv_time.text))
        assertEquals("<p>Text 3</p>", shadowOf(activity.wb_detail).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun errorsShowTheirMessage() {
        // Id 99 must toast the server's message. A launch with no intent must instead toast the
        // HTTP reason phrase.
        launch(NewsDetailActivity::class.java, Intent().putExtra("id", "99"))
        waitFor { getTextOfLatestToast() == "No such item" }
        launch(NewsDetailActivity::class.java)
        waitFor { getTextOfLatestToast() == "Bad Request" }
    }

    @Test
    fun noticesOpenTheirLinkOrTheirText() {
        val list = launch(NoticeListActivity::class.java)
        waitFor { list.recycler.childCount == 2 }
        assertEquals(listOf("Site", "Water"), (0..1).map { row(list, it).text })
        row(list, 0).performClick()
        // The recorded intent is fed into a real launch, so its extras must open the web screen at
        // the notice's link.
        val web = launch(GMWebActivity::class.java, shadowOf(list).nextStartedActivity)
        assertEquals("http://localhost:8080/pic.png", shadowOf(web.wb_detail).lastLoadedUrl)
        row(list, 1).performClick()
        val notice = launch(AgreementActivity::class.java, shadowOf(list).nextStartedActivity)
        waitFor { notice.tv_title.text == "Water" }
        assertEquals("<p>No water</p>", shadowOf(notice.wb_detail).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun backClosesEveryScreen() {
        for (cls in listOf(NewsListActivity::class.java, NoticeListActivity::class.java, NewsDetailActivity::class.java,
                GMWebActivity::class.java, AgreementActivity::class.java)) {
            // The "url" extra satisfies GMWebActivity's required extra; the same intent is reused
            // for every screen.
            val activity = launch(cls, Intent().putExtra("url", "about:blank"))
            activity.titleBar.back.performClick()
            assertTrue(cls.name, activity.isFinishing)
        }
    }
}

/**
 * The server counts as up when a TCP connection to port 8080 succeeds; the socket is closed at
 * once.
 */
fun serverUp() = runCatching { Socket("localhost", 8080).close() }.isSuccess

fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
    // Starting the server only when nothing listens lets one process serve every test in the JVM.
    // A shutdown hook destroys it at exit.
    if (!serverUp()) {
        val server = ProcessBuilder("python3", "stubs/server.py").start()
        Runtime.getRuntime().addShutdownHook(Thread(server::destroy))
        waitFor(::serverUp)
    }
    // setup() runs create, start and resume, so loadData's request is already in flight when the
    // activity is returned.
    return Robolectric.buildActivity(cls, intent).setup().get()
}

fun waitFor(check: () -> Boolean) {
    // Polls for up to 10 seconds. Each miss sleeps 20 ms and idles the main looper so posted
    // callbacks run. Past the deadline the assertion fails with "timed out".
    val end = System.currentTimeMillis() + 10000
    while (!check()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
