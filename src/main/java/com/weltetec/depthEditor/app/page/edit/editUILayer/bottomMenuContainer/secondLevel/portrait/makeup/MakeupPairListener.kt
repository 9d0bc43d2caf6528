/*
 * Records each applied makeup's intensity in the owner page's intensityMap, keyed by behavior,
 * then pair name.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import app.edit.ops.MakeupCallback
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupBeanPair

class MakeupPairListener(val owner: MakeupMenuPage) :
    MakeupCallback {

    override fun onMakeupApplied(pair: MakeupBeanPair?, behavior: Int?) {
        // Nothing is recorded unless both arguments are present.
        if (pair == null || behavior == null) return
        // The inner map is created on a behavior's first use; a repeated pair name overwrites the
        // earlier intensity.
        if (owner.intensityMap[behavior] == null) {
            owner.intensityMap[behavior] = hashMapOf()
        }
        owner.intensityMap[behavior]?.put(pair.name, pair.intensity)
    }
}
