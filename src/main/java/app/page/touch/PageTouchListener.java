/*
 * Touch listener whose behavior is chosen by mode. Mode 0 does nothing, and any other mode
 * forwards the touch to VipActivity's shared gesture listener.
 */
package app.page.touch;

import android.view.MotionEvent;
import android.view.View;

import com.weltetec.depthEditor.app.page.firstTimeSplash.FirstSplashActivity;
import com.weltetec.depthEditor.app.page.vip.VipActivity;

public final class PageTouchListener
        implements View.OnTouchListener {

    public final int mode;

    public PageTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0: {
                final int FLAG = FirstSplashActivity.DEFAULT_PAGE_INDEX;
                // Returning false leaves the event unconsumed, so the view still gets its own
                // handling.
                return false;
            }
            default: {
                final int FLAG = VipActivity.DEFAULT_FLAG;
                // The forwarded call's result is ignored, and the touch is still reported as
                // unconsumed.
                VipActivity.touchGestureListener.INSTANCE.onTouch(view, event);
                return false;
            }

        }
    }
}
