@file:JvmName("QuickResponseSaves")

package quickresponse

import com.dradadex.callscreen.database.QuickResponseEntity
import com.dradadex.callscreen.quick_response.QuickResponseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Stores a new quick response through the activity's DAO (nothing when it has none).
 */
fun insertQuickResponse(scope: CoroutineScope, entity: QuickResponseEntity, activity: QuickResponseActivity): Job =
    scope.launch { activity.quickResponseDao?.insert(entity) }

/**
 * Writes an edited quick response back through the activity's DAO (nothing when it has none).
 */
fun updateQuickResponse(scope: CoroutineScope, entity: QuickResponseEntity, activity: QuickResponseActivity): Job =
    scope.launch { activity.quickResponseDao?.update(entity) }
