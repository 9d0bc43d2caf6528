/*
 * Lets one object act as several unrelated listeners, each of which casts target to the type it
 * needs: an album page context, an activity, an exception, an input stream or a depth-mode
 * controller. The album permission and album load callbacks update page state and then dispatch
 * events so the page redraws. The other callbacks pass along a picked image URI, an error, a read
 * request or a slider value. kind is read only by invoke.
 */
package androidx.media3.exoplayer

import android.content.Context
import android.net.Uri
import android.os.Build
import animation.DepthPerspectiveRenderNode
import app.aperture.DepthModeController
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.page.depthoptimizationtest.DepthOptimizationTestActivity
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.DispatchRunnable
import com.weltetec.depthEditor.app.page.portfolio.PortfolioActivity
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.vavcomposition.utils.file.FileLocation
import compat.PermissionUtils
import app.dispatch6.RoutedCallback
import app.entitlement.PayRecordManager
import pool.Consumer
import util.timed.PlayerEvents
import app.function.TriIntFunction
import util.MathUtil
import app.media2.AlbumLoadListener
import app.media2.ImageMediaManager
import app.page.panel.PanelState
import permission.PermissionChecker
import util.PlaybackListener
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import session.ActionEvents
import threading.ThreadChecks
import java.io.IOException
import java.io.InputStream

class AlbumCallbackDispatcher(val target: Any?, val kind: Int) :
    ResultCallback<Any?>,
    AlbumLoadListener,
    DepthPerspectiveRenderNode.PerspectiveCallback,
    PermissionChecker.Listener,
    PlayerEvents.PlayerListener,
    Consumer<Any?>,
    TriIntFunction<Any?, Int, Int, Int> {

    override fun setAlbumLoading(granted: Boolean) {
        target as BaseAlbumPageContext<*>
        // Permission is recorded before any event goes out; on grant the album reload runs on the
        // media manager's executor rather than the caller's thread.
        if (granted) {
            target.hasPermission = true
            // Reload the album data on the media manager's executor
            val manager = ImageMediaManager.getInstance()
            val loadCallback = RoutedCallback(target, 6)
            ThreadChecks.check()
            manager.executor.execute(DispatchRunnable(loadCallback, 5))
        } else {
            target.hasPermission = false
        }
        val guideController = target.permissionGuide
        // The pending flag is cleared before dispatching, so the guide's page gets its event once,
        // while target is notified on every call.
        if (guideController.pending) {
            guideController.pending = false
            guideController.pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }
        target.dispatchEvent(Event.EventPresets.SCALE)
    }

    override fun accept(value: Any?) {
        // target is the error here and may be null; it is handed on to the action's onError.
        val error = target as Exception?
        (value as ActionEvents.ActionArgs).onError(error)
    }

    override fun onResult(result: Any?) {
        target as DepthOptimizationTestActivity
        val imageUri = result as Uri?
        val pageContext = target.pageContext
        pageContext.imageUri = imageUri
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    override fun onAlbumsLoaded(
        files: ArrayList<FileItem>?,
        folders: ArrayList<LocalAlbumFolder>?,
    ) {
        target as PortfolioPageContext
        // Nothing happens once the page has finished, when either list is null, or when no
        // activity is attached.
        if (!target.finished && files != null && folders != null) {
            val context: Context? = target.getActivity()
            if (context == null) return

            // A synthetic folder holding every loaded file goes in at index 0; it shares the files
            // list, so the entries prepended below land in files too.
            val localFolder = LocalAlbumFolder()
            localFolder.fileItems = files
            localFolder.name = context.getString(2131888827)
            folders.add(0, localFolder)

            for (folder in folders) {
                val fileItems = folder.fileItems
                if (fileItems == null) continue

                // Entries are placed ahead of the folder's own items in the order permission,
                // camera, demo; for example, below Android 14 with demos hidden, a folder of 10
                // files ends up with 11 items, the camera entry first.
                val list = ArrayList<FileItem>()

                // Android 14+ Permission Item logic
                if (Build.VERSION.SDK_INT >= 34 &&
                    PermissionUtils.checkSelfPermission(App.context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == 0
                ) {
                    val permissions = arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
                    var anyGranted = false
                    for (perm in permissions) {
                        if (PermissionUtils.checkSelfPermission(App.context, perm) == 0) {
                            anyGranted = true
                            break
                        }
                    }
                    if (!anyGranted) {
                        val permItem = FileItem()
                        permItem.setPermissionItem(true)
                        list.add(permItem)
                    }
                }

                // Camera Item
                val cameraItem = FileItem()
                cameraItem.setCamera(true)
                list.add(cameraItem)

                // Demo Items
                if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {

                    val d1 = FileItem(); d1.fileLocation = FileLocation("home/demo/demo_1_231019.jpg", 1); d1.setDemo(true)
                    val d2 = FileItem(); d2.fileLocation = FileLocation("home/demo/demo_2_231019.jpg", 1); d2.setDemo(true)
                    val d3Name: String = "home/demo/demo_03_cn_1.1.jpg"
                    val d3 = FileItem(); d3.fileLocation = FileLocation(d3Name, 1); d3.setDemo(true)
                    val d4Name = "home/demo/demo风景.jpg"
                    val d4 = FileItem(); d4.fileLocation = FileLocation(d4Name, 1); d4.setDemo(true)

                    list.add(d3)
                    list.add(d4)
                }
                fileItems.addAll(0, list)
            }

            target.albumFolders = folders
            // A folder the user already picked is kept across reloads; the synthetic folder is
            // used only while none is set.
            if (target.currentFolder == null) {
                target.currentFolder = localFolder
            }

            val event = Event(5)
            event.putExtraInfo("EVENT_EXTRA_INFO_KEY_ALBUM_DATA_LOADED", "")
            target.dispatchEvent(event)
        }
    }

    @Throws(IOException::class)
    override fun apply2(obj: Any?, offset: Int, length: Int): Int {
        // Returns the number of bytes read, or -1 at end of stream, as InputStream.read does;
        // IOException reaches the caller.
        return (target as InputStream).read(obj as ByteArray, offset, length)
    }

    override fun onValueChanged(value: Float, mode: Int) {
        target as DepthModeController
        // Mode 1 stores the focus clamped to 0..100, so 130 becomes 100, and then refreshes; mode
        // 2 only refreshes; any other mode throws.
        if (mode == 1) {
            target.apertureModel.setFocus(MathUtil.clamp(value, 0f, 100f))
            PanelState.refreshPreview()
        } else if (mode == 2) {
            PanelState.refreshPreview()
        } else {
            throw java.lang.RuntimeException("should not reach here.")
        }
    }

    override fun invoke(listener: Any?) {
        // For a nonzero kind the only effect is the cast, which throws ClassCastException when
        // listener is not a PlaybackListener; kind 0 does nothing.
        if (kind != 0) {
            (listener as PlaybackListener).javaClass
            return
        }
    }
}
