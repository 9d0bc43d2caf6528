/*
 * Waits 2000 ms, then sets every dial in the array to GONE, clears semicircleVisible and
 * dispatches CloseSemicircle; an empty array still clears the flag and dispatches.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction5
import app.view2.DialView
import kotlinx.coroutines.delay

suspend fun hideSemiCircles(owner: CameraBottomParamsFragment,semiCircleViewList: Array<DialView>){
    delay(2000)
    semiCircleViewList.forEach {
        it.visibility = View.GONE
    }
    owner.semicircleVisible = false
    owner.viewModel.dispatch(CameraAction5.CloseSemicircle)
}
