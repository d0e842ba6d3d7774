package dialerhelper

import android.content.Context
import com.dradadex.callscreen.database.DatabaseClient
import com.dradadex.callscreen.database.QuickResponseEntity
import com.dradadex.callscreen.dialer.DialerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * First-run setup that DialerActivity starts in its lifecycle scope: stores the bundled quick
 * responses as static rows, once (a "PREFS" flag records that it was done).
 */
class BackgroundSetupTask(
    private val responses: Array<String>?,
    private val activity: DialerActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = activity.getSharedPreferences("PREFS", Context.MODE_PRIVATE)
        if (responses == null || preferences.getBoolean(KEY_ADDED, false)) return
        val dao = DatabaseClient.getInstance(activity.applicationContext)?.appDatabase?.quickResponseDao() ?: return
        for (text in responses) {
            dao.insert(QuickResponseEntity().apply {
                messageText = text
                setStatic(true)
            })
        }
        preferences.edit().putBoolean(KEY_ADDED, true).apply()
    }

    companion object {
        const val KEY_ADDED = "StaticQuickResponsesAdded"
    }
}
