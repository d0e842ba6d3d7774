/*
 * Round-trips quick responses through the DatabaseClient singleton's Room database: two inserts,
 * an update and a delete, each checked by reading the DAO's LiveData back.
 */
package com.dradadex.callscreen.database

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class QuickResponseDaoTest {
    private fun entity(id: Int?, text: String) = QuickResponseEntity().apply { setId(id); messageText = text; setStatic(false) }

    /**
     * Observes the LiveData and polls up to 500 times at 20 ms, about 10 s, idling the main looper
     * so the value can be delivered; the trailing `!!` throws if nothing arrived.
     */
    private fun rows(dao: QuickResponseDao): List<QuickResponseEntity> {
        var rows: List<QuickResponseEntity>? = null
        dao.allQuickResponses.observeForever { rows = it }
        for (i in 0 until 500) { if (rows != null) break; Thread.sleep(20); ShadowLooper.idleMainLooper() }
        return rows!!
    }

    @Test
    fun responsesWrittenThroughTheClientReadBackFromRoom() = runBlocking {
        val dao = DatabaseClient.getInstance(ApplicationProvider.getApplicationContext())!!.appDatabase!!.quickResponseDao()
        dao.insert(entity(null, "Can't talk now"))
        dao.insert(entity(null, "Call you later"))
        // The shared database may hold other rows, so only the two inserted texts are kept;
        // destructuring needs at least two matches.
        val (first, second) = rows(dao).filter { it.messageText == "Can't talk now" || it.messageText == "Call you later" }
        // Passing an existing id makes this an overwrite of that row's text rather than a new row.
        dao.update(entity(second.id, "On my way"))
        dao.deleteQuickResponseItem(first.id)

        val after = rows(dao)
        assertTrue(after.none { it.id == first.id })
        assertEquals("On my way", after.single { it.id == second.id }.messageText)
    }
}
