/*
 * Click listener whose onClick has no body, so each click is ignored.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
