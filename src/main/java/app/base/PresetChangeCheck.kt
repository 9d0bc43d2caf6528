/*
 * Decides whether a new value differs from what a processing node currently holds, and returns
 * true on a change. caseId 1 compares a CropModel with a CropPreviewNode's cropModel, and every
 * other caseId compares a preset name with a OneClickPresetLutNode's presetName.
 */
package app.base

import android.text.TextUtils
import app.velvanix.node.OneClickPresetLutNode
import com.weltetec.depthEditor.app.page.cyriLix.render.CropPreviewNode
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import pool.Supplier2
import process.BaseProcessNode

class PresetChangeCheck(val caseId:Int, val model:Any, val owner:BaseProcessNode<*>):Supplier2<Boolean> {
    override fun get():Boolean {
        when(caseId){
            1->{
                // If the model or owner does not have the type the chosen case expects, these
                // casts throw ClassCastException.
                val newModel = model as CropModel
                val thisNode = owner as CropPreviewNode
                return !newModel.isTheSameAsAno(thisNode.cropModel)
            }else->{
            val newPresetId = model as String
            val thisNode = owner as OneClickPresetLutNode
            return !TextUtils.equals(newPresetId, thisNode.presetName)
        }
        }
    }
}
