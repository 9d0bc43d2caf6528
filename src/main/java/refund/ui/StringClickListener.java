/*
 * On tap, passes the string captured at construction to the callback's onResult, and does nothing
 * if the callback is null.
 */
package refund.ui;

import android.view.View;

import crash.Callback2;

public final class StringClickListener implements View.OnClickListener {
    public final Callback2 callback;
    public final String value;

    public StringClickListener(Callback2 callback, String value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        if (callback != null)
            callback.onResult(value);
    }
}
