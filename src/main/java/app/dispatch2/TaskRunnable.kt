/*
 * Runs one of three deferred actions chosen by type. The four untyped fields are cast to what that
 * action needs, so callers must pass them in the order each branch reads them. Type 0 hands them
 * to nh0.a, type 1 reports a load start to the media source list's event listener, and any other
 * type reschedules WorkManager work.
 */
package app.dispatch2

import android.util.Pair
import androidx.media3.exoplayer.MediaSourceList
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import com.yandex.div.core.images.DivImageDownloadCallback
import kotlin.jvm.internal.Ref
import yads.nh0

class TaskRunnable(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val third: Any,
    @JvmField val fourth: Any,
    @JvmField val type: Int
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> nh0.a(
                first as Ref.ObjectRef<*>,
                second as nh0,
                third as String,
                fourth as DivImageDownloadCallback
            )
            1 -> {
                val listener = first as MediaSourceList.ForwardingEventListener
                // The pair's first value is passed as the window index and its second as the media
                // period id.
                val pair = second as Pair<Int, MediaSource.MediaPeriodId>
                val loadEventInfo = third as LoadEventInfo
                val mediaLoadData = fourth as MediaLoadData
                listener.`this$0`.eventListener.onLoadStarted(pair.first, pair.second, loadEventInfo, mediaLoadData)
            }
            else -> {
                val schedulers = first as List<Scheduler>
                val id = second as WorkGenerationalId
                val configuration = third as Configuration
                val database = fourth as WorkDatabase
                // The work spec is cancelled in every scheduler before Schedulers.schedule runs
                // over the same list, so cancelling always comes before the new scheduling pass.
                for (scheduler in schedulers) {
                    scheduler.cancel(id.workSpecId)
                }
                Schedulers.schedule(configuration, database, schedulers)
            }
        }
    }
}
