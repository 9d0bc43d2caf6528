/*
 * Click listener whose onClick is empty, so every click has no effect.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait;

import android.view.View;

public final class PortraitEmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
