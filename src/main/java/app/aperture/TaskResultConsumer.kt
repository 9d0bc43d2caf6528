package app.aperture

import app.blur.settings.EditPromotionContext
import app.context.ThreadUtil
import app.dispatch6.MultiTaskRunnable2
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import com.weltetec.depthEditor.app.serviceManager.network.response.QueryProCardResponse
import pool.Consumer

/**
 * The "remove_bg" pro-card answer of the depth page's subject switch (album.MultiTaskRunnable
 * kind 1). The first card's count (null with no answer or no card) goes on the main thread to
 * MultiTaskRunnable2 kind 2, which opens the purchase page when no trial is left and otherwise
 * observes the running server task or starts the subject save task. kind is 0, the one use the
 * program makes.
 */
class TaskResultConsumer(
    @JvmField val controller: DepthModeController,
    @JvmField val kind: Int,
    @JvmField val context: EditPromotionContext,
    @JvmField val task: DepthServerTask?
) : Consumer<QueryProCardResponse?> {
    override fun accept(t: QueryProCardResponse?) {
        val count: Int? = t?.cards?.getOrNull(0)?.count
        ThreadUtil.postOnMain(MultiTaskRunnable2(2, controller, count, context, task))
    }
}
