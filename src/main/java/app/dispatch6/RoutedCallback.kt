/*
 * Adapts one target object to several listener interfaces: each override casts target to the type
 * that callback needs and forwards the call to it, so using an instance through an interface that
 * does not match its target throws ClassCastException. The album callback carries the only real
 * logic. It puts a combined folder holding every loaded item at the head of the folder list,
 * stores the list on the page context, picks a default folder and then announces that album data
 * has loaded.
 */
package app.dispatch6

import app.media2.AlbumLoadListener
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import android.content.Context
import app.render.graph.GraphNode
import app.navbar.BasePageActivity
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder
import callback.ResultConsumer
import app.func.Mapper
import outcome.Outcome
import signaldata.Signal
import pipeline.Step
import state.Condition
import task.loader.LoadProgress
import app.tune2.TuneParamAdapter
import tune.ParamTuneMenuCallback
import app.tune2.ParamTuneMenu
import java.util.ArrayList

/**
 * Shared implementation of several callback interfaces bound to [target]; [idx] selects
 * the behaviour of [invoke].
 */
class RoutedCallback(val target: Any, val idx: Int) : Step, TuneParamAdapter.OnItemSelectListener, AlbumLoadListener, Condition, Mapper<Any, Any> {

    override fun isMet(): Boolean {
        return (target as GraphNode<*>).isReady()
    }

    override fun accept(x0: Any, y0: Any) {
        // Only the progress value reaches the consumer held in target; the key is still cast, so a
        // non-String x0 throws before the consumer runs.
        val consumer = target as ResultConsumer<LoadProgress>
        val key = x0 as String
        consumer.accept(y0 as LoadProgress)
    }

    override fun apply(t: Any): Any {
        val output = target as Outcome
        val obj = t as Signal
        // The result is the target itself, whatever signal arrives; the input is only type-checked
        // by the cast.
        return output
    }

    override fun onAlbumsLoaded(list: ArrayList<FileItem>?, albumList: ArrayList<LocalAlbumFolder>?) {
        val albumSelectionState = target as BaseAlbumPageContext<*>
        // Nothing is written once the page is finished or when either list is null, so folder
        // state is never left half-updated.
        if (!albumSelectionState.finished && list != null && albumList != null) {
            val context: Context? = albumSelectionState.getActivity() as BasePageActivity?
            if (context != null) {
                // The combined folder wraps the full item list and goes in at index 0 before
                // special items are inserted.
                val localAlbumFolder = LocalAlbumFolder()
                localAlbumFolder.setFileItems(list)
                localAlbumFolder.setName(context.getString(R.string.edit_photo_album_all))
                albumList.add(0, localAlbumFolder)
                albumSelectionState.insertSpecialItems(albumList)
                // ArrayList(albumList) stores a copy, so later changes to albumList do not reach
                // folders.
                albumSelectionState.folders = ArrayList(albumList)
                // A folder chosen before a reload stays selected; the combined folder becomes
                // current only when none is set.
                if (albumSelectionState.currentFolder == null) {
                    albumSelectionState.currentFolder = localAlbumFolder
                }
                // The event is sent last, so listeners already see the updated folders and current
                // folder.
                val event = Event(5)
                event.putExtraInfo("EVENT_EXTRA_INFO_KEY_ALBUM_DATA_LOADED", "")
                albumSelectionState.dispatchEvent(event)
            }
        }
    }

    override fun onSelect(model: _2ndLMenuTuneBaseParamsTabConfigModel?) {
        val tuneMenu = target as ParamTuneMenu
        // When the menu has no callback, the selection is dropped without error.
        tuneMenu.callback?.let {
            it.onTabConfigSelected(model)
        }
    }
}
