package com.dradadex.callscreen.database

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class QuickResponseDaoTest {
    private fun entity(id: Int?, text: String) = QuickResponseEntity().apply { setId(id); messageText = text; setStatic(false) }

    @Test
    fun responsesWrittenThroughTheClientReadBackFromRoom() = runBlocking {
        val dao = DatabaseClient.getInstance(ApplicationProvider.getApplicationContext())!!.appDatabase!!.quickResponseDao()
        dao.insert(entity(null, "Can't talk now"))
        dao.insert(entity(null, "Call you later"))
        dao.update(entity(2, "On my way"))
        dao.deleteQuickResponseItem(1)

        val live = dao.allQuickResponses
        var rows: List<QuickResponseEntity>? = null
        live.observeForever { rows = it }
        for (i in 0 until 50) { if (rows != null) break; Thread.sleep(20); ShadowLooper.idleMainLooper() }
        assertEquals(listOf(2 to "On my way"), rows!!.map { it.id to it.messageText })
    }
}
