/*
 * When run, maps scale through GeometryUtils.lerpIntRange onto the rule view's start and end
 * values, sets the result on the view and shows it in the radial feather label.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit

import app.media3.GeometryUtils
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuValvoVelEditBinding

class RadialFeatherUpdater(
    val scale: Float,
    val ruleView: AccurateOKRuleView,
    val binding: PageEditSecondLevelMenuValvoVelEditBinding,
) : Runnable {

    override fun run() {
        // startValue and endValue are read at run time, not at construction.
        val s = GeometryUtils.lerpIntRange(scale, ruleView.startValue, ruleView.endValue)
        ruleView.setValue(s)
        binding.tvRadialFeatherSizeNumber.text = s.toString()
    }
}
