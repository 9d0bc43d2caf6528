package app.dispatch6

import album.AlbumLoadCallback
import android.content.Context
import androidx.media3.common.Format
import app.render.graph.RenderGraph
import app.navbar.BasePageActivity
import camera.CaptureSession
import capture.CaptureOptionsController
import codec.CodecInfo
import codec.CodecLookup
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder
import androidx.concurrent.futures.CallbackToFutureAdapter
import func.ResultConsumer
import app.func.Mapper
import androidx.media3.common.util.ListenerSet
import outcome.Outcome
import outcome.Signal
import pipeline.Step
import state.Condition
import task.TaskResult
import tune.TuneTabBar
import tunemenu.TuneMenuCallback
import tunemenu.TuneMenuController
import java.util.ArrayList

/**
 * Shared implementation of several callback interfaces bound to [target]; [idx] selects
 * the behaviour of [invoke].
 */
class RoutedCallback(val target: Any, val idx: Int) : CallbackToFutureAdapter.Resolver<Any?>, CaptureSession.Callback, ListenerSet.Event<Any>, CodecLookup.ScoreProvider, Step, TuneTabBar.OnTabSelectedListener, AlbumLoadCallback, Condition, Mapper<Any, Any> {

    override fun isMet(): Boolean {
        return (target as RenderGraph).isReady()
    }

    override fun accept(x0: Any, y0: Any) {
        val consumer = target as ResultConsumer
        // x0 must be a String even though only y0 is passed on.
        val key = x0 as String
        consumer.accept(y0 as TaskResult)
    }

    /**
     * Always returns the bound Outcome; t is only checked to be a Signal.
     */
    override fun apply(t: Any): Any {
        val output = target as Outcome
        val obj = t as Signal
        return output
    }

    /** Returns 1 when the codec handles the format's MIME type (or its alternative) and supports the format. */
    override fun score(format: Any): Int {
        val mediaItem = target as Format
        val rendererCapabilities = format as CodecInfo
        val sampleMimeType = mediaItem.sampleMimeType
        val codecMimeType = rendererCapabilities.mimeType
        // Either the sample MIME type or its alternative may match, but the format must also be
        // supported.
        return if ((codecMimeType.equals(sampleMimeType) || codecMimeType.equals(CodecLookup.alternativeMimeType(mediaItem)))
            && rendererCapabilities.isFormatSupported(mediaItem, false)) 1 else 0
    }

    override fun onLoaded(list: ArrayList<Any?>?, albumList: ArrayList<Any?>?) {
        val albumSelectionState = target as BaseAlbumPageContext<*>
        // Does nothing once the page is finished or if either list is null.
        if (!albumSelectionState.finished && list != null && albumList != null) {
            val context: Context? = albumSelectionState.getPageActivity() as BasePageActivity?
            if (context != null) {
                val localAlbumFolder = LocalAlbumFolder()
                localAlbumFolder.setFileItems(list)
                localAlbumFolder.setName(context.getString(R.string.edit_photo_album_all))
                // Inserts the "all" folder in place at index 0. The same list is then handed to
                // onAlbumFoldersLoaded and stored.
                albumList.add(0, localAlbumFolder)
                albumSelectionState.onAlbumFoldersLoaded(albumList)
                albumSelectionState.albumFolders = albumList
                // An existing selection is kept; the "all" folder is chosen only when none is set.
                if (albumSelectionState.selectedFolder == null) {
                    albumSelectionState.selectedFolder = localAlbumFolder
                }
                // Sent last, so listeners see the folders and selection already in place.
                val event = Event(5)
                event.putExtraInfo("EVENT_EXTRA_INFO_KEY_ALBUM_DATA_LOADED", "")
                albumSelectionState.sendEvent(event)
            }
        }
    }

    override fun onTabSelected(model: _2ndLMenuTuneBaseParamsTabConfigModel) {
        val tuneMenu = target as TuneMenuController
        (tuneMenu.callback as TuneMenuCallback?)?.let {
            it.onTabConfigSelected(model)
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): String {
        val controller = target as CaptureOptionsController
        // The clearing work runs on the controller's executor; the returned string only labels the
        // future.
        val runnable = RoutedRunnable(2, controller, completer)
        controller.executor.execute(runnable)
        return "clearCaptureRequestOptions"
    }

    override fun invoke(oldValue_: Any) {
        val oldValue = oldValue_
        when (idx) {
            else -> {
                val holder = target as androidx.media3.exoplayer.A_2.b_2
                (oldValue as androidx.media3.common.K_2.c_2).Q(holder.`this$0`.N)
            }
        }
    }
}
