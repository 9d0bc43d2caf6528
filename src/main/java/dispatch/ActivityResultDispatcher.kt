package dispatch

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ixvatec.ImportResultCallback
import app.ixvatec.TuneFilterPage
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
                        clip.getItemAt(i).uri.let { if (it !in uris) uris.add(it) }
                    }
                }
                // All imports report to one ImportResultCallback, which saves the list, refreshes the
                // page and shows the toast once the last result is in.
                @Suppress("UNCHECKED_CAST")
                val onFinished = ImportResultCallback(page, IntArray(1), IntArray(1), uris.size) as (Boolean) -> Unit
                for (uri in uris) {
                    ImportedLutManager.importLut(uri, onFinished)
                }
            }
        }
    }
}
