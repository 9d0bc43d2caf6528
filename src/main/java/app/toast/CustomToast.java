/*
 * A Toast with an inflated custom view whose text view shows the message, placed by an absolute y
 * position.
 */
package app.toast;

import app.context.ScreenUtil;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class CustomToast extends Toast
{
    public final TextView messageView;

    /**
     * Empty messages leave the layout's own text. Gravity is CENTER, so yOffset becomes an offset
     * from mid-screen: on a 2400 px screen, yOffset 1200 gives 0 and the toast sits centred.
     */
    public CustomToast(Context context, String msg, int duration, int yOffset) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(2131559376, null);
        messageView = (TextView) inflate.findViewById(2131364573);
        if (!TextUtils.isEmpty(msg)) {
            messageView.setText(msg);
        }
        setView(inflate);
        setDuration(duration);
        int screenH = ScreenUtil.getRealScreenHeight();
        setGravity(Gravity.CENTER, 0, yOffset - screenH / 2);
    }


    @Override
    public final void setText(CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence.toString())) {
            messageView.setText(charSequence.toString());
        }
    }

}
