/*
 * Animates a simulated progress value on the main looper, one tick every 30 ms, kept inside a
 * window that depends on taskType and taskState. Background removal uses roughly 0–50 and
 * inpainting 50–100, so both fit one 0–100 bar. updateState swaps the state and forces an
 * immediate tick so the window moves at once. Ticking stops when taskState is 7 or in -8..-1.
 */
package com.weltetec.depthEditor.app.serviceManager.portraitBody

import android.os.Handler
import android.os.Looper
import android.os.Message

class ProgressTracker(val listener: ProgressListener?, val taskType: TaskType) {
    /**
     * Checked at the start of every tick; clearing it ends the loop at the next tick.
     */
    var running: Boolean = false

    var progress = 0
    var taskState = 0
    val handler = Handler(Looper.getMainLooper())
    val messageWhat = 1

    val progressTask: Runnable = object : Runnable {
        override fun run() {
            if (!running) {
                return
            }
            var minProgress = 0
            var maxProgress = 0
            when (taskType) {
                TaskType.BgRemoveType -> {
                    // Background removal windows: states 0–2 give 0..10, state 3 gives 11..20,
                    // states 4–5 give 20..40, states 6–7 give 40..50, and any other state gives
                    // 0..50.
                    maxProgress = when (taskState) {
                        0, 1, 2 -> 10
                        3 -> 20
                        4, 5 -> 40
                        else -> 50
                    }
                    when (taskState) {
                        3 -> minProgress = 11
                        4, 5 -> minProgress = 20
                        6, 7 -> minProgress = 40
                    }
                }

                TaskType.LamaType -> {
                    // Inpainting windows: states 0–2 give 50..60, state 3 gives 60..90, states 4–7
                    // give 91..100, and any other state gives 50..100.
                    minProgress = 50
                    when (taskState) {
                        3 -> minProgress = 60
                        4, 5, 6, 7 -> minProgress =
                            91
                    }
                    maxProgress = 100
                    when (taskState) {
                        3 -> maxProgress = 90
                        0, 1, 2 -> maxProgress =
                            60
                    }
                }
            }
            val progressRange = maxProgress - minProgress
            var totalRatio = 0.5
            when (taskState) {
                0 -> {
                    totalRatio = 0.4
                }

                1, 2, 3 -> {
                    totalRatio = 0.25
                }

                4, 5 -> {
                    totalRatio = 0.6
                }
            }
            // Speed up below the range, slow down above it
            if (progress < minProgress) {
                totalRatio *= 2.0
            } else if (progress > maxProgress) {
                totalRatio *= 0.5
            }
            // Example for inpainting state 3: the range is 30 and the ratio 0.25, so maxStep =
            // 0.75, truncated to 0 and raised to 1. The random factor of 0.5–1.5 then yields 0 or
            // 1, and the outer maxOf keeps the step at 1.
            val maxStep = (progressRange * totalRatio / 10).toInt()
            val step = maxOf(1, (maxOf(1, maxStep) * (Math.random() + 0.5)).toInt())
            // The clamp can also lower progress: at 95 with a state-3 maximum of 90, progress
            // drops to 90.
            progress = maxOf(minOf(maxProgress, progress + step), minProgress)
            listener?.onProgressChange(progress)
            if (taskState == 7 || taskState in -8..-1
            ) {
                listener?.onFinish()
                running = false
            } else {
                // The message carries this Runnable as its callback and messageWhat as its what,
                // so removeMessages in updateState can cancel it.
                val msg = Message.obtain(handler, this)
                msg.what = messageWhat
                handler.sendMessageDelayed(msg, 30)
            }
        }
    }

    /**
     * When running, a pending tick is dropped and one runs at once on the calling thread, before
     * onStateChange is called; otherwise only the listener is notified.
     */
    fun updateState(taskState: Int) {
        if (Thread.currentThread().name != "main") {
            // Calls from other threads are not rejected
        }
        this.taskState = taskState
        if (running) {
            handler.removeMessages(messageWhat)
            progressTask.run()
            listener?.onStateChange(this.taskState)
        } else {
            listener?.onStateChange(taskState)
        }
    }

    sealed interface TaskType {
        object BgRemoveType : TaskType
        object LamaType : TaskType
    }

    interface ProgressListener {
        fun onProgressChange(progress: Int)
        fun onStateChange(state: Int)
        fun onFinish()
    }
}
