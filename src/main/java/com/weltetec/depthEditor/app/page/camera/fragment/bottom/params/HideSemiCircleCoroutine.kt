/*
 * After waiting 2000 ms, hides one dial, clears semicircleVisible and dispatches CloseSemicircle;
 * cancelling during the wait skips all three.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction5
import kotlinx.coroutines.delay

suspend fun hideSemiCircle(owner: CameraBottomParamsFragment,semiCircleView: View){
    delay(2000)
    semiCircleView.visibility = View.GONE
    owner.semicircleVisible = false
    owner.viewModel.dispatch(CameraAction5.CloseSemicircle)
}
