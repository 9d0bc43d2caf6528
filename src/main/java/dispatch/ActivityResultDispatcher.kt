package dispatch

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ixvatec.TuneFilterPage
import app.toast.ToastUtils
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.ImportedLutManager

/**
 * A numbered activity-result callback: the sender's kind says what runs on the target. Kind 5 is
 * the edit page's tune filter page, whose document picker returns the LUT files to import.
 */
class ActivityResultDispatcher(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            5 -> {
                val page = target as TuneFilterPage
                // A cancelled pick imports nothing.
                if (result.resultCode != Activity.RESULT_OK) {
                    return
                }
                val intent = result.data ?: return
                val uris = ArrayList<Uri>()
                intent.data?.let { uris.add(it) }
                intent.clipData?.let { clip ->
                    for (i in 0 until clip.itemCount) {
                        uris.add(clip.getItemAt(i).uri)
                    }
                }
                // Each finished import refreshes the page; a failed one shows the import-failed
                // toast, as the camera's LUT import does.
                for (uri in uris) {
                    ImportedLutManager.importLut(uri) { success ->
                        page.postEvent(page.eventInfo)
                        if (!success) {
                            ToastUtils.show(2131888871)
                        }
                    }
                }
            }
        }
    }
}
