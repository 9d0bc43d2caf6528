/*
 * Long-click listener that does nothing and returns false, reporting the long click as not
 * consumed.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return false;
    }
}
