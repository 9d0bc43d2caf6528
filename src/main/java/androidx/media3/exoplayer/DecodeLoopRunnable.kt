/*
 * Runs one of three jobs chosen by kind: sizing a preset panel's list from a view binding, moving
 * a preview node and copying a transform into it, or a frame-decoding loop on a player. The decode
 * loop keeps the player's frameBuffer as an ascending, gap-free run of decoded frames. The run
 * starts at curFrameIndex and spans up to targetBufferSize frames. Each pass trims frames outside
 * that window from both ends, then decodes missing frames at the front or back. frameBuffer is
 * shared with other threads: every change happens under its monitor and is followed by notifyAll,
 * and the loop waits on that monitor in 10 ms steps while nothing needs doing.
 */
package androidx.media3.exoplayer

import android.util.Log
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanelRecyclerView
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.cyriLix.render.CyriLixPreviewNode
import frames.SerialFramesPlayer
import cache.lru.LruRefResPoolBase

class DecodeLoopRunnable : Runnable {
    @JvmField
    val kind: Int
    /**
     * run casts these two by kind. Kind 1 uses only payload, as the view binding. Kind 2 takes
     * owner as the preview node and payload as a nullable transform. Any other kind takes owner as
     * the player and payload as a nullable pool to clear on exit.
     */
    @JvmField
    val owner: Any?
    @JvmField
    val payload: Any?
    @JvmField
    val index: Int

    /**
     * The two constructors take the same four values with index in a different argument position;
     * both fill every field the same way.
     */
    constructor(owner: Any?, payload: Any?, index: Int, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
        this.index = index
    }

    constructor(owner: Any?, index: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.index = index
        this.payload = payload
    }

    /**
     * The kind value picks the branch; any kind other than 1 or 2 runs the decode loop, with
     * index read as its jump threshold.
     */
    override fun run() {
        when (kind) {
            1 -> {
                val binding = payload as PageBraviNorPanelViewBinding
                val rvPreset: BraviNorPanelRecyclerView = binding.rvPreset
                // index is passed through as the span size here.
                BraviNorPanel.applySpanSize(
                    rvPreset,
                    index
                )
            }

            2 -> {
                val previewNode = owner as CyriLixPreviewNode
                val nextTransform = payload as PositionTransformModel?
                previewNode.offsetX = index
                // The offset is set before the transform is copied; nextTransform may be null and
                // is handed over as is.
                previewNode.transformModel.copyValueFrom(nextTransform)
            }

            else -> {
                val decodeWorker = owner as SerialFramesPlayer
                val frameIdx = index
                val poolReleaseTask = payload as LruRefResPoolBase<*, *>?
                try {
                    try {
                    // The frame count is read once, so frames added to the model while the loop
                    // runs are never decoded.
                    val totalFrames: Int = decodeWorker.model.getFrameCount()
                    Log.d(
                        decodeWorker.tag,
                        "[DecodeThread] Start decode loop. Frame count: $totalFrames"
                    )
                    while (!decodeWorker.abandoned) {
                        val centerIdx = decodeWorker.curFrameIndex
                        var targetBufferSize = decodeWorker.targetBufferSize
                        // Shrink the window near the end of the sequence
                        if (centerIdx >= totalFrames - targetBufferSize) {
                            targetBufferSize = totalFrames - centerIdx
                        }
                        // lastIdx is the inclusive right edge of the window: with center 40 and
                        // size 10 it is 49; near the end, with 100 frames and center 95, the size
                        // shrinks to 5 and lastIdx is 99.
                        val lastIdx = centerIdx + targetBufferSize - 1
                        Log.d(
                            decodeWorker.tag,
                            "[DecodeThread] curTargetFrameIdx: " + decodeWorker.curFrameIndex + ", tempTargetFrameIdx: " + centerIdx + ", targetBufferSize: " + targetBufferSize
                        )
                        // A full buffer whose first frame equals the center needs no work, so the
                        // thread idles until abandoned is set, curFrameIndex moves, or another
                        // thread changes the buffer size.
                        if (decodeWorker.frameBuffer.size == targetBufferSize) {
                            val leftHash =
                                SerialFramesPlayer.parseFrameIndex(decodeWorker.frameBuffer[0].key as String)
                            // leftHash is read only once before this wait, so a change to the
                            // first key alone does not end the wait.
                            while (!decodeWorker.abandoned && centerIdx == decodeWorker.curFrameIndex && decodeWorker.frameBuffer.size == targetBufferSize && leftHash == centerIdx) {
                                Log.d(
                                    decodeWorker.tag,
                                    "[DecodeThread] Buffer full and in sync. Waiting...,curTargetFrameIdx: " + decodeWorker.curFrameIndex + ",tempTargetFrameIdx: " + centerIdx
                                )
                                // The bounded 10 ms wait means a change made without notifyAll is
                                // still seen on the next check.
                                synchronized(decodeWorker.frameBuffer) {
                                    try {
                                        (decodeWorker.frameBuffer as Object).wait(10L)
                                    } catch (e: InterruptedException) {
                                        // An interrupt ends the whole loop through the outer
                                        // catch; the cleanup block after the loop still runs.
                                        throw RuntimeException(e)
                                    }
                                }
                            }
                        }
                        // When curFrameIndex moved, the window computed above is stale, so the
                        // outer loop starts over and recomputes it.
                        if (centerIdx != decodeWorker.curFrameIndex) {
                            Log.d(
                                decodeWorker.tag,
                                "[DecodeThread] Target changed externally. Restarting..."
                            )
                            continue
                        }
                        // Drops frames before the center from the front, one per lock hold; with
                        // center 42 and frames 40 to 49, frames 40 and 41 are removed.
                        while (!decodeWorker.abandoned && centerIdx == decodeWorker.curFrameIndex && !decodeWorker.frameBuffer.isEmpty()) {
                            val frameLeft =
                                SerialFramesPlayer.parseFrameIndex(decodeWorker.frameBuffer[0].key as String)
                            if (frameLeft >= centerIdx) break
                            Log.d(
                                decodeWorker.tag,
                                "[DecodeThread] Removing outdated frame: $frameLeft"
                            )
                            val removed =
                                synchronized(decodeWorker.frameBuffer) {
                                    val r = decodeWorker.frameBuffer.removeAt(0)
                                    (decodeWorker.frameBuffer as Object).notifyAll()
                                    r
                                }
                            // Each removed frame is released after the monitor is left, so release
                            // work does not block readers of the buffer.
                            removed.release()
                        }
                        if (centerIdx == decodeWorker.curFrameIndex) {
                            // Drops frames past lastIdx from the back; if targetBufferSize fell to
                            // 6 with center 40, lastIdx is 45 and frames 49 down to 46 go.
                            while (!decodeWorker.abandoned && centerIdx == decodeWorker.curFrameIndex && !decodeWorker.frameBuffer.isEmpty()) {
                                val lastPos = decodeWorker.frameBuffer.size - 1
                                val frameRight =
                                    SerialFramesPlayer.parseFrameIndex(
                                        decodeWorker.frameBuffer[lastPos].key as String
                                    )
                                if (frameRight <= lastIdx) break
                                Log.d(
                                    decodeWorker.tag,
                                    "[DecodeThread] Removing ahead frame: $frameRight"
                                )
                                val removed =
                                    synchronized(decodeWorker.frameBuffer) {
                                        val r = decodeWorker.frameBuffer.removeAt(lastPos)
                                        (decodeWorker.frameBuffer as Object).notifyAll()
                                        r
                                    }
                                removed.release()
                            }
                            if (centerIdx != decodeWorker.curFrameIndex) {
                                continue
                            }
                            // Each step decodes one missing frame. An empty buffer starts at the
                            // center. If the first frame lies after the center, the frame just
                            // before it is prepended. Otherwise the frame after the last one is
                            // appended, and the step stops once the last frame reaches lastIdx.
                            // With center 42 and frames 44 to 47, the order is 43, 42, then 48
                            // onward.
                            while (!decodeWorker.abandoned) {
                                val fetchIdx: Int
                                val insertPos: Int
                                if (decodeWorker.frameBuffer.isEmpty()) {
                                    fetchIdx = centerIdx
                                    insertPos = 0
                                } else {
                                    val firstIdx =
                                        SerialFramesPlayer.parseFrameIndex(decodeWorker.frameBuffer[0].key as String)
                                    if (centerIdx >= firstIdx) {
                                        val farthestRight =
                                            SerialFramesPlayer.parseFrameIndex(
                                                decodeWorker.frameBuffer[decodeWorker.frameBuffer.size - 1].key as String
                                            )
                                        if (lastIdx <= farthestRight) {
                                            break
                                        }
                                        fetchIdx = farthestRight + 1
                                        insertPos = decodeWorker.frameBuffer.size
                                    } else {
                                        fetchIdx = firstIdx - 1
                                        insertPos = 0
                                    }
                                }
                                Log.d(decodeWorker.tag, "[DecodeThread] Decoding frame: $fetchIdx")
                                // Decoding runs outside the monitor; only the insertion is locked,
                                // so other threads can read the buffer during a slow decode.
                                val decoded = decodeWorker.decodeFrame(fetchIdx)
                                synchronized(decodeWorker.frameBuffer) {
                                    decodeWorker.frameBuffer.add(insertPos, decoded)
                                    (decodeWorker.frameBuffer as Object).notifyAll()
                                }
                                // Filling ends when the size matches the local window size, which
                                // may be smaller than the player's targetBufferSize near the end.
                                if (decodeWorker.frameBuffer.size == targetBufferSize) break
                                // A backward move or a forward move of more than index/2 frames
                                // abandons this fill: with index 8 and center 40, it breaks when
                                // curFrameIndex is below 40 or above 44. Smaller moves keep
                                // filling for the old center.
                                if (decodeWorker.curFrameIndex < centerIdx || decodeWorker.curFrameIndex - centerIdx > frameIdx / 2) {
                                    Log.d(
                                        decodeWorker.tag,
                                        "[DecodeThread] Detected target skip/jump. Breaking loop."
                                    )
                                    break
                                }
                            }
                        }
                    }
                    } finally {
                    // Runs when the loop ends by abandonment and also when an exception escapes.
                    // Every frame is released and the list emptied under the monitor. The pool is
                    // cleared only when releasePoolOnExit is set and a pool was given.
                    synchronized(decodeWorker.frameBuffer) {
                        val iterator = decodeWorker.frameBuffer.iterator()
                        while (iterator.hasNext()) {
                            iterator.next().release()
                        }
                        decodeWorker.frameBuffer.clear()
                        if (decodeWorker.releasePoolOnExit && poolReleaseTask != null) {
                            poolReleaseTask.clear()
                        }
                    }
                    }
                    // This exit message is logged only when the cleanup finished without an
                    // exception.
                    Log.d(decodeWorker.tag, "[DecodeThread] Exit decode loop.")
                } catch (e: Exception) {
                    // Any exception, including the one wrapping an interrupt, is logged here and
                    // not rethrown, so run returns normally.
                    Log.e(decodeWorker.tag, "SerialFrameRenderer: ", e)
                }
            }
        }
    }
}
