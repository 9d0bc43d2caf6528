/*
 * Turns a loaded camera list into a new ArrayList of fresh DSLRCameraBean instances, each filled
 * by copyValueFrom, and passes it to the DslrListUpdateCallback; a null result passes an empty
 * list.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import com.weltetec.depthEditor.app.page.camera.DslrListUpdateCallback
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean

class DslrCameraListCallback(private val resultHandler: DslrListUpdateCallback) : ResultCallback<List<DSLRCameraBean>?> {
    override fun onResult(result: List<DSLRCameraBean>?) {
        result?.let { cameras ->
            val tempList = ArrayList<DSLRCameraBean>(cameras.size)
            for (camera in cameras) {
                val copy = DSLRCameraBean()
                copy.copyValueFrom(camera)
                tempList.add(copy)
            }
            resultHandler.invoke(tempList)
        } ?: resultHandler.invoke(ArrayList())
    }
}
