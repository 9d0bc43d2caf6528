/*
 * Converts a touch on the star strip into a rating from 1 to 5 and passes it to the view model
 * through a kind-0 RateCallback.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview

import android.view.MotionEvent
import android.view.View

class StarTouchListener(
    val controller: RateViewController,
    val state: CameraRateViewModel
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val touchEvent = event!!
        val callback = RateCallback(state, 0)
        // Map the touch position across the star strip to a rating of 1 to 5
        controller.binding?.let {
            // For example, with a width of 500, x = 230 gives 2.3, which truncates to 2, plus 1
            // makes 3. A touch at the right edge gives 6, which is clamped to 5.
            val x = touchEvent.x
            val width = it.lottieAnimView2.width
            ((x / width) * 5).toInt()
        }?.plus(1)
            ?.coerceAtMost(5)?.coerceAtLeast(1)
            ?.let {
                callback.accept(it)
                return true
            }

        return false
    }
}
