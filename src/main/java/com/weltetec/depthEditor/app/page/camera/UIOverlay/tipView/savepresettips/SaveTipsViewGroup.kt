/*
 * A ConstraintLayout that runs an optional task whenever a touch gesture begins anywhere inside
 * it. It then passes the event on through normal dispatch, so child views still receive it.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView.savepresettips

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class SaveTipsViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {


    var task: Runnable? = null


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            task?.run()
        }

        return super.dispatchTouchEvent(ev)
    }


}
