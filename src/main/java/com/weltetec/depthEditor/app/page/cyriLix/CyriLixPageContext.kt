/*
 * A page context that opens CyriLixActivity and carries its input Data. Finishing it also tears
 * down the shared render context held in CyriLixFiles.
 */
package com.weltetec.depthEditor.app.page.cyriLix

import android.app.Activity
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.media5.MediaInfo
import app.base.PageNavigator
import util.MainThread
import app.toast.ToastUtils

class CyriLixPageContext(appContext: PageNavigator, val data: Data) :
    BasePageContext<CyriLixActivity>(appContext) {

    override fun getActivityClass(): Class<out Activity?> {
        return CyriLixActivity::class.java
    }

    class Data(
        val fileLocation: FileLocation,
        val mmd: MediaInfo,
        val tuneModel: TuneModel,
        val elvoLiaModel: ElvoLiaModel,
        val cameraMediaBean: CameraMediaBean,
        val flag: Boolean
    )

    override fun finish() {
        /**
         * Finish must be called on the main thread.
         */
        MainThread.check()

        /**
         * The overlay node's executor is shut down before the context stops. The shared field is
         * then cleared so a later page builds a fresh context. When no context exists, the block
         * is skipped.
         */
        CyriLixFiles.renderContext?.also {
            it.overlayNode.executor.shutdown()
            it.stop()
            CyriLixFiles.renderContext = null
        }

        ToastUtils.maxWidth
        /**
         * The base finish runs only after the render teardown.
         */
        super.finish()
    }
}
