/*
 * Runs one of three jobs picked by type, after casting owner and data to the classes that branch
 * expects. Type 0 handles a chosen album item in one of four ways: the purchase-mode path, a
 * censor-config request for album mode 12, opening the edit page directly, or loading through the
 * media loader from a project file, after a board flag query, or as a plain image analysis. Type 1
 * asks a SelneTroLoadingPresenter to update a TextView. Any other type uploads a Bitmap into a
 * BitmapTexture's second texture on unit 3. That branch calls GLES20, so it needs a current GL
 * context on the calling thread.
 */
package album

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import android.widget.TextView
import analytics2.Analytics
import gl.util.GlUtil
import util.MainThread
import album.CensorCheckConsumer
import app.base.PageNavigator
import app.bitmap.BitmapUtil
import app.context.ThreadUtil
import app.filter.cache.CacheFillTask
import app.entitlement.PayRecordManager
import app.prjfile.save.ProjectFileManager
import app.serviceapi.ApiFlagPaths
import app.serviceapi.InferenceApi
import app.serviceapi.BoardType
import selneTro.SelneTroLoadingPresenter
import effect.glfilter.BitmapTexture
import network.ApiClient
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageJumpData
import com.weltetec.depthEditor.app.page.edit.EditPageLauncher
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.serviceManager.DepthModeSettings
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

/**
 * Parameters for one deferred job. If owner or data is not the class that run casts it to for this
 * type, run throws a ClassCastException. The meaning of recycle depends on the branch: type 0
 * passes it to the edit page and image analysis, type 1 passes it to updateText, and the texture
 * branch recycles the bitmap after upload when it is set.
 */
class AlbumItemTask(
        val owner: Any?, // AlbumPageContext, SelneTroLoadingPresenter or BitmapTexture
        val type: Int,
        val data: Any?, // FileItem, TextView or Bitmap
        val recycle: Boolean
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val albumActivity = owner as AlbumPageContext
                val fileItem = data as FileItem
                val fileLocation = fileItem.fileLocation
                // The per-session demo flag is cleared on every type 0 run before any branch is
                // chosen, so every later path sees it false.
                if (NewUserBenefitManager.demoFreeUsedThisSession) {
                    NewUserBenefitManager.demoFreeUsedThisSession = false
                }

                // enhance mode: the photo's size is read, then the enhance page opens with it
                if (albumActivity.isPurchaseMode) {
                    MainThread.removeLater(CacheFillTask(5, albumActivity, fileLocation))
                    return
                }

                // album mode 12 checks the censor switch before going on
                val superClear = albumActivity.albumMode == 12
                val purchaseHandler = albumActivity.purchaseHandler
                if (superClear) {
                    val location = fileItem.fileLocation
                    // Shows the purchase handler and requests the censor switch config, then
                    // returns at once; the rest of the work is left to CensorSwitchCallback
                    // wrapping CensorCheckConsumer.
                    purchaseHandler.show()
                    val consumer = CensorCheckConsumer(albumActivity, 0, location, fileItem)
                    val callback = CensorSwitchCallback(consumer)
                    ApiClient.Holder.instance.getFromUrl("https://appinference-cn-distribute.example", "/relens/compliance/censor_conf", callback)
                    return
                }

                val showLoading = albumActivity.shouldShowTabs()
                val loadingFlag = albumActivity.loadingFlag
                // Opens the edit page directly only when tabs should show, the album mode is not
                // 1, and the item is either not a demo or a demo whose free use is already spent.
                // For example, a demo item with isDemoFreeUsed false skips this block and goes to
                // the media loader path below.
                if (showLoading && albumActivity.albumMode != 1 && (!fileItem.isDemo || fileItem.isDemo && NewUserBenefitManager.isDemoFreeUsed())) {
                    val pageNavigator = albumActivity.pageManager
                    pageNavigator.initSettingsPanel()
                    // The main-thread check is repeated before each settings panel access, first
                    // through the page manager and then through the PageNavigator singleton.
                    MainThread.mustMainThread()
                    pageNavigator.settingsPanel.reset()
                    val navigator = PageNavigator.Holder.instance
                    MainThread.mustMainThread()
                    val settingsPanel = navigator.settingsPanel
                    // With no settings panel on the singleton navigator, the loading flag is
                    // cleared and the task stops without opening the edit page.
                    if (settingsPanel == null) {
                        loadingFlag.set(false)
                        return
                    }
                    // Only the two built-in demo images with fileFrom 1 get a paired depth path;
                    // every other file passes null.
                    var sceneNeedPathPair: String? = null
                    if (fileLocation.fileFrom == 1 && fileLocation.path == NewUserBenefitManager.DEMO_IMAGE_PATH) {
                        sceneNeedPathPair = NewUserBenefitManager.DEMO_DEPTH_PATH
                    } else if (fileLocation.fileFrom == 1 && fileLocation.path == NewUserBenefitManager.DEMO_SCENE_IMAGE_PATH) {
                        sceneNeedPathPair = NewUserBenefitManager.DEMO_SCENE_DEPTH_PATH
                    }
                    EditPageLauncher.openEditPage(EditPageJumpData(fileLocation, true, fileItem.isDemo, recycle, fileItem.useExtendWatermark, albumActivity.albumMode, sceneNeedPathPair), AlbumCloseCallback(albumActivity))
                    return
                }

                val mediaLoader = albumActivity.mediaLoader
                val manager = ProjectFileManager.InstanceHolder.INSTANCE
                // A saved project file is used unless the device is VIP or the item is a demo;
                // either case forces a fresh analysis.
                var hasProjectFile = manager.hasPrjFile(fileLocation)
                if (albumActivity.isVipDevice) {
                    hasProjectFile = false
                }
                if (fileItem.isDemo) {
                    hasProjectFile = false
                }
                // The hide is posted to the main thread, and the loading flag is cleared before
                // any analysis starts.
                ThreadUtil.postOnMain { purchaseHandler.hide() }
                loadingFlag.set(false)
                if (hasProjectFile) {
                    mediaLoader.analyzeProjectFile(manager.getPrjIdOf(fileItem.fileLocation), albumActivity.editCallback, null)
                } else {
                    // Logs an analytics event before any fresh analysis.
                    Analytics.o("主编辑页_进入_单反虚化")
                    if (albumActivity.isVipDevice) {
                        mediaLoader.analyzeLocation(fileItem.fileLocation, albumActivity.editCallback)
                    } else if (NewUserBenefitManager.isCameraBenefitActive || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                        if (DepthModeSettings.getDefaultDepthMode() != 0) {
                            ApiClient.Holder.instance.getFromUrl("https://board.example", ApiFlagPaths.apiFlagPath, InferenceApi.ApiCallback(BoardType(), BoardResponseCallback(albumActivity, fileItem, recycle)))
                            return
                        }
                        // Demo items record a free use before plain image analysis; VIP devices
                        // skip this because they use analyzeLocation.
                        if (fileItem.isDemo) {
                            NewUserBenefitManager.checkDemoFreeUsage()
                        }
                        mediaLoader.analyzeImage(fileItem.fileLocation, recycle, fileItem.useExtendWatermark, albumActivity.editCallback)
                    } else {
                        if (fileItem.isDemo) {
                            NewUserBenefitManager.checkDemoFreeUsage()
                        }
                        mediaLoader.analyzeImage(fileItem.fileLocation, recycle, fileItem.useExtendWatermark, albumActivity.editCallback)
                    }
                }
                return
            }
            1 -> {
                val selneTroLoadingPresenter: SelneTroLoadingPresenter = owner as SelneTroLoadingPresenter
                val tvContent = data as TextView
                selneTroLoadingPresenter.updateText(tvContent, recycle)
                return
            }
            else -> {
                val bitmapTexture = owner as BitmapTexture
                // A null or already recycled bitmap makes this branch do nothing, which leaves
                // uploaded unchanged.
                val bitmap = data as Bitmap?
                if (bitmap != null) {
                    if (bitmap.isRecycled) {
                        return
                    }
                    bitmapTexture.prepare()
                    // Unit 3 is made active before binding, so the bind below applies to that
                    // unit.
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE3)
                    var textureId = bitmapTexture.texture2Id
                    val identityMatrix = GlUtil.IDENTITY_MATRIX
                    // A texture2Id of -1 means no texture exists yet: one is generated with linear
                    // filtering and edge clamping, and texImage2D sizes it to the bitmap.
                    // Otherwise texSubImage2D overwrites from offset 0,0, so the bitmap must fit
                    // within the size of the first upload.
                    if (textureId == -1) {
                        val textureIds = GlUtil.genTextures()
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0])
                        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
                        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
                        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat())
                        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat())
                        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
                        textureId = textureIds[0]
                    } else {
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
                        GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap)
                    }
                    // Recycling happens only after the upload calls, which copy the pixels into
                    // GL.
                    if (recycle) {
                        BitmapUtil.recycleQuietly(bitmap)
                    }
                    // The id and the uploaded flag are written last, so uploaded stays false if an
                    // earlier GL call throws.
                    bitmapTexture.texture2Id = textureId
                    bitmapTexture.uploaded = true
                    return
                }
                return
            }
        }
    }
}
