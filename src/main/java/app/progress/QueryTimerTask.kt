/*
 * Acts as the periodic polling step of the removal pipeline. On each tick it collects every stored
 * task in state 3, splits them into removal ids and detect ids, and sends one batched result query
 * for each kind that has ids. The id lists live on RemovalProcessor and are rebuilt from scratch
 * on every tick, so they only hold tasks waiting at that moment. Responses go to the consumer
 * object passed with each request.
 */
package app.progress

import com.weltetec.depthEditor.app.page.cyriLix.RemovalQueryConsumer
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.network.request.ComfyUiQueryResultRequest
import com.weltetec.depthEditor.app.serviceManager.network.request.QueryResultRequest
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.RemovalServerTask
import app.entitlement.PayRecordManager
import app.events.WxLoginManager
import app.serviceapi.AIDetectQueryResultType
import app.serviceapi.ComfyUiQueryResultType
import app.serviceapi.InferenceApi
import util.MessageHelper
import java.util.TimerTask

class QueryTimerTask : TimerTask() {
    override fun run() {
        // Works on a copy, so changes made to the store while this loop runs do not affect the
        // current tick.
        val tasks = ServerTaskStore.tasks.toList()
        if (tasks.isEmpty()) return

        // Cleared before refilling, so tasks that have left state 3 since the last tick are not
        // queried again.
        RemovalProcessor.removalTaskIds.clear()
        RemovalProcessor.detectTaskIds.clear()

        for (next in tasks) {
            // Only state 3 is polled; tasks of other ServerTask types in that state are skipped.
            if (next.taskState == 3) {
                if (next is RemovalServerTask) {
                    RemovalProcessor.removalTaskIds.add(next.taskId)
                } else if (next is DetectServerTask) {
                    RemovalProcessor.detectTaskIds.add(next.taskId)
                }
            }
        }

        MessageHelper.logInt("detectTaskIds: ", RemovalProcessor.detectTaskIds.size, "RemovalProcessor")

        // Removal Query
        if (RemovalProcessor.removalTaskIds.isNotEmpty()) {
            // Joins the ids with commas and no trailing comma, so [a, b, c] becomes a,b,c.
            val sb = StringBuilder()
            for (i in RemovalProcessor.removalTaskIds.indices) {
                sb.append(RemovalProcessor.removalTaskIds[i])
                if (i < RemovalProcessor.removalTaskIds.size - 1) sb.append(",")
            }
            val taskIds = sb.toString()
            
            val callback = RemovalQueryConsumer(1)
            // Throws if no union id is available, which ends this run before the detect query is
            // sent.
            val unionId = WxLoginManager.getUnionId()!!
            // hasFree is 1 when the new-user camera benefit is active or the vip item is valid,
            // and 0 otherwise.
            val hasFree = if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) 1 else 0
            val request = ComfyUiQueryResultRequest(taskIds, unionId, hasFree, 3)
            InferenceApi.requestWithTime(callback, ComfyUiQueryResultType(), request, "/rl/remove/multiResult")
        }

        // Detect Query
        if (RemovalProcessor.detectTaskIds.isNotEmpty()) {
            val sb = StringBuilder()
            for (i in RemovalProcessor.detectTaskIds.indices) {
                sb.append(RemovalProcessor.detectTaskIds[i])
                if (i < RemovalProcessor.detectTaskIds.size - 1) sb.append(",")
            }
            val taskIds = sb.toString()

            // Detect results use their own consumer, request type and endpoint, built the same way
            // as the removal query above.
            val callback = ServerTaskCallback(0)
            val unionId = WxLoginManager.getUnionId()!!
            val hasFree = if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) 1 else 0
            val request = QueryResultRequest(taskIds, unionId, hasFree, 3)
            InferenceApi.requestWithTime(callback, AIDetectQueryResultType(), request, "/rl/seginstance/multiResult")
        }
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
