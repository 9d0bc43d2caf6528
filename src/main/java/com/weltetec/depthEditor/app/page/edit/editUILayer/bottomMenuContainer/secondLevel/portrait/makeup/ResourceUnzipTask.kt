/*
 * Unzips a downloaded makeup zip, then on the main thread records the result in MakeupCatalog's
 * stateMap and posts it on its eventBus.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean
import download2.DownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util2.FileUtils2

/**
 * Being a suspend function type lets an instance be handed straight to launch as the coroutine
 * block.
 */
internal class ResourceUnzipTask(val resZipPath: String, val unZipOutPath:String, val makeupBean: MakeupBean) :
    suspend (CoroutineScope) -> Unit {

    /** Launched as a coroutine block (MakeupDownloadListener); does the same as [invoke]. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()


    /**
     * Unzipping runs on the caller's dispatcher; only the state write and the post switch to Main.
     */
    suspend fun invoke() {
        val res = FileUtils2.unzipFile(resZipPath, unZipOutPath)
        withContext(Dispatchers.Main) {
            if (res) {
                MakeupCatalog.stateMap[makeupBean.name + makeupBean.resource] = DownloadState.SUCCESS
                MakeupCatalog.eventBus.post(DownloadState.SUCCESS)
            } else {
                MakeupCatalog.stateMap[makeupBean.name + makeupBean.resource] = DownloadState.FAIL
                MakeupCatalog.eventBus.post(DownloadState.FAIL)
            }
        }
    }

}
