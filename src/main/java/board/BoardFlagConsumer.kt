package board

import app.task.MultiArgRunnable
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import pool.Consumer
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Takes the board switch's answer for the AI-removal launch and runs MultiArgRunnable's
 * server-task check on it (any kind but 0 and 1): a loaded board that turns the depth or the
 * subject API off clears that flag, and the latch counts down once for each of the two checks. A
 * failed request (null) leaves both flags as they are.
 */
class BoardFlagConsumer(
    private val latch: CountDownLatch,
    private val kind: Int,
    private val needDepthServerTask: Ref.BooleanRef,
    private val needSubjectServerTask: Ref.BooleanRef
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        MultiArgRunnable(kind, value as BoardResponse?, latch, needDepthServerTask, needSubjectServerTask).run()
    }
}
