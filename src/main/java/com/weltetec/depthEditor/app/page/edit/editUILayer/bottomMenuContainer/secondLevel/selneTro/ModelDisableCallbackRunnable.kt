/*
 * Turns a possibly null BoardResponse into a single Boolean callback call per run. A null response
 * always reports false. Otherwise comfy picks which flag is reported, isComfyModelDisable or
 * isSegInstanceDisable.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse

class ModelDisableCallbackRunnable(
    val response: BoardResponse?,
    val callback: (Boolean) -> Unit,
    val comfy: Boolean
) : Runnable {
    override fun run() {
        if (response == null) {
            callback.invoke(false)
        } else {
            if (comfy) {
                if (response.isComfyModelDisable) {
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
            } else {
                // With comfy = false and isSegInstanceDisable = true, the callback gets true.
                if (response.isSegInstanceDisable) {
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
            }
        }
    }
}
