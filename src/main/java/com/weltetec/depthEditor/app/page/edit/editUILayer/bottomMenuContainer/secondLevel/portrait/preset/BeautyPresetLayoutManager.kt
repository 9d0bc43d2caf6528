package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * A LinearSmoothScroller, whatever its name says. Its only change is that getHorizontalSnapPreference() always returns -1 (snap to start).
 */
class BeautyPresetLayoutManager(context: Context) : LinearSmoothScroller(context) {

    override fun getHorizontalSnapPreference(): Int {
        return -1
    }
}
