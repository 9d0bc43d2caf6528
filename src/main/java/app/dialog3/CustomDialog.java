/*
 * Dialog whose layout, size, outside-touch cancelling and back-key handling come from fields a
 * subclass sets before creation. onCreate inflates the layout, applies width and height to the
 * window and installs a key listener.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CustomDialog extends Dialog {

    public int layoutRes;
    public View contentView;
    public boolean cancelOnOutside;
    public boolean backKeyEnabled;
    public int width, height;

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(getContext(), layoutRes, null);
        setContentView(contentView);

        // These fields are read only in onCreate, so changing them afterwards does not affect a
        // created dialog.
        setCanceledOnTouchOutside(cancelOnOutside);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = height;
        lp.width = width;
        window.setAttributes(lp);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the key before Dialog's own handling: with
                // backKeyEnabled true the back key's release is swallowed, otherwise every key
                // passes through.
                if (!backKeyEnabled) {
                    return false;
                }
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
            }
        });
    }
}
