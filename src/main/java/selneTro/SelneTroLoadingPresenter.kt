/*
 * Drives the staged status text shown while an image is uploading. activate resets progress and
 * the text cycle. updateText chooses a message from progress. When needPost is set, it also
 * schedules AlbumItemTask with the same arguments 1.5 s later, and it dispatches an event in
 * either case.
 */
package selneTro

import album.AlbumItemTask
import android.widget.TextView
import app.ui.PageEventToggle
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import eventutil.EventExtras
import util.MainThread

class SelneTroLoadingPresenter(context: BaseEditPageContext) : PageEventToggle(context) {

    val pageContext = context
    var progress: Int = 0
    var state: UploadState = UploadState.Idle
    var textIndex = 0

    //文案id
    val textResIds = intArrayOf(
        R.string.remove_progress_step1,
        R.string.remove_progress_step2,
        R.string.remove_progress_step3
    )
    val updateEvent = Event(5).apply { EventExtras.tag(this, "UPDATE_TEXT") } //实时更新文字用的Event


    override fun activate() {
        progress = 0
        textIndex = 0
        super.activate()
    }


    /**
     * 更新阶段文字
     */
    fun updateText(tvUploadingText: TextView,needPost:Boolean) {
        // An inactive presenter returns before posting, which ends the delayed chain.
        if (!active) {
            return
        }
        if (state is UploadState.Idle) {
            // Examples: progress 5 shows the start text; 50 shows the next step text, with
            // textIndex cycling 0, 1, 2, 0; 95 shows the final text.
            if (progress <= 10) {
                tvUploadingText.setText(R.string.retouch_magic_upload_image_start)
            } else if (progress <= 90) {
                when (state) {
                    UploadState.Idle -> {
                        tvUploadingText.setText(textResIds[textIndex])
                        textIndex = (textIndex + 1) % textResIds.size
                    }
                }
            } else {
                tvUploadingText.setText(R.string.retouch_magic_upload_image_progress_vqw)
            }
        }


        if (needPost) {
            //每隔1.5s判定一次,给消除一个阶段性文字显示
            MainThread.postDelayed(1500, AlbumItemTask(this, 1, tvUploadingText,needPost))
        }
        dispatchEvent()
    }


    sealed interface UploadState {
        object Idle : UploadState
    }
}
