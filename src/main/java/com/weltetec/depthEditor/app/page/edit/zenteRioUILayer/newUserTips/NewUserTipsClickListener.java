/*
 * A click listener that does nothing; its two constructors keep no state, so either one yields the
 * same listener.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.newUserTips;

import android.view.View;

public final class NewUserTipsClickListener implements View.OnClickListener {

    public NewUserTipsClickListener(int i) {
    }

    // Clicks are consumed without any action.
    @Override
    public final void onClick(View view) {
    }

    public NewUserTipsClickListener() {
    }
}
