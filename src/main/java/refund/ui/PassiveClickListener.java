/*
 * Empty onClick; the view holding this listener gets a tap handler that does nothing.
 */
package refund.ui;

import android.view.View;

// 拦截点击
public final class PassiveClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
