/*
 * Click handler whose behaviour is fixed by an integer chosen at construction. onClick routes each
 * click through a switch on that integer.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion;

import android.util.Log;
import android.view.View;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionDialog;


public final class PromotionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Values 0 to 3 have their own cases; any other value goes to the
     * default branch.
     */
    public final int clickType;

    public PromotionClickListener(int clickType) {
        this.clickType = clickType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
            case 1:
                break;
            case 2:
                break;
            case 3:
                // Only value 3 writes to the log. Values 0, 1 and 2 leave the switch without any
                // other action.
                Log.e("TAG", "initViewClick: ");
                return;
            default: {
                Event event = ChristmasPromotionDialog.promotionUpdateEvent;
                return;
            }
        }
    }
}
