/*
 * Empty tap handler that RefundFormView sets on its root view.
 */
package refund.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
