/*
 * Routes clicks for many screens through one View.OnClickListener class. Each instance holds a
 * target object and an integer kind, and onClick casts the target to the type that kind expects
 * before running that screen's action. Several kinds forward to a handler on the target. Kind 5
 * saves a start-page mode and refreshes the page, and kind 7 posts a task to a preview thread.
 * Every unlisted kind value falls through to a test export that writes a new video file. A target
 * whose type does not match its kind throws ClassCastException at click time.
 */
package com.weltetec.depthEditor.app.page.reportlist

import android.os.Environment
import android.util.Log
import android.view.View

import app.dispatch6.CommonUtils
import app.effect2.AudioPcmInput
import app.page.guide.GuideOverlay
import app.media4.DefaultVideoSink
import app.media4.ReversedVideoRenderer
import app.protection.ProtectionGuideDialogView
import app.page.result.ResultPageActivity
import view.ViewPanel

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.ConfigLoadTask
import com.weltetec.depthEditor.app.page.setting.SettingActivity
import com.weltetec.depthEditor.app.page.startPage.StartPageActivity
import com.prilaren.focus.test.FocusTestActivity
import com.prilaren.vavcomposition.export.ExportConfig
import com.prilaren.vavcomposition.export.ExportStatusListener
import com.prilaren.vavcomposition.export.TestExportActivity

import java.io.IOException
import java.util.UUID

// Shared click listener; kind selects which target handles the click.
class DispatchingClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    /**
     * Kinds 1, 3 and 6 assert a non-null view, so onClick(null) throws for them. Kinds 0, 2, 4, 5
     * and 7 accept a null view.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as ReportListActivity).pageContext.finish()
            1 -> (target as ResultPageActivity).onViewClicked(view!!)
            2 -> (target as ViewPanel).javaClass
            3 -> (target as SettingActivity).onClick(view!!)
            4 -> ProtectionGuideDialogView.onButtonClick(target as ProtectionGuideDialogView, view)
            5 -> (target as StartPageActivity).pageContext.let { bpc ->
                val preferences = bpc.preferences
                // With no preferences store the click does nothing: the mode is not saved and no
                // SCALE event is sent.
                if (preferences != null) {
                    preferences.edit().putInt("SP_KEY_START_PAGE_MODE", 1).apply()
                    // Sent after apply() has queued the write; SharedPreferences updates its
                    // in-memory values at once, so handlers that read the mode already see 1.
                    bpc.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            6 -> (target as GuideOverlay).onClick(view!!)
            7 -> (target as FocusTestActivity).also { activity ->
                System.currentTimeMillis()
                // The preview view is the binding's GL surface; its render thread is the view's
                // preview controller, which takes named tasks.
                activity.binding.glView.previewController.post(ConfigLoadTask(8), "gen Bitmap")
            }
            else -> (target as TestExportActivity).let { host ->
                val video = host.source ?: return@let
                // Reached only when the host has a source video. The buttons are toggled before
                // the export starts, leaving only cancel enabled.
                host.reportButton.isEnabled = false
                host.startButton.isEnabled = false
                host.cancelButton.isEnabled = true
                // Each click names a new random-UUID .mp4 under test_reverse_export on external
                // storage, so repeated exports never share a path.
                val dstPath = Environment.getExternalStorageDirectory().toString() +
                    "/test_reverse_export/" + UUID.randomUUID().toString() + ".mp4"
                // A failure to create the file or its folders is only logged, and the export still
                // starts with the same path.
                try {
                    CommonUtils.createFileWithParents(dstPath)
                } catch (e: IOException) {
                    Log.e("TestExportActivity", "onCreate: ", e)
                }
                // The preset is sized from the source's aspect ratio, duration in seconds and
                // frame rate, and from whether the source has video.
                val configure = ExportConfig.ExportConfigFactory.fromPreset(
                    12,
                    video.getAspectRatio().toFloat(),
                    dstPath,
                    video.durationS,
                    video.frameRate.toFloat(),
                    video.hasVideo
                )
                // The sink is given a video renderer and a PCM audio input, both built over the
                // same source.
                val sink = DefaultVideoSink()
                sink.configure(
                    ReversedVideoRenderer(video),
                    AudioPcmInput(video)
                )
                // Stored on the host before start, so the host already holds the exporter when
                // status callbacks reach it through the listener built on the same host.
                host.exporter = sink
                sink.start(configure, ExportStatusListener(host))
            }
        }
    }
}
