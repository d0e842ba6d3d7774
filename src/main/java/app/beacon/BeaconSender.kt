/*
 * Builds a SendBeaconWorker from the context and config, and hands each enqueued url to it as a
 * task posted on the worker's handler.
 */
package app.beacon

import android.content.Context
import android.net.Uri
import com.yandex.div.internal.Log
import org.json.JSONObject

/**
 * Enqueues beacon urls on the handler of a [SendBeaconWorker].
 */
class BeaconSender(ctx: Context, config: BeaconConfig?) {
    val worker: SendBeaconWorker = SendBeaconWorker(ctx, config)
    fun enqueue(url: Uri?, headers: Map<String, String>, json: JSONObject?){
        Log.d("SendBeaconWorker", "Adding url $url")
        // Posting hands the work to the handler, so enqueue returns without waiting for the task
        // to run.
        worker.handler.post(
                InsertRequestTask(
                        worker, url, headers, json))
    }
}
