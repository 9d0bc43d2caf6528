/*
 * Dialog preset showing the saved layout at wrap-content size, not cancelled by outside touches,
 * with backKeyEnabled set so CustomDialog consumes the back key's release.
 */
package app.dialog3;

import android.content.Context;
import android.view.ViewGroup;

import com.weltetec.depthEditor.R;

public final class SimpleDialog extends CustomDialog {
    public SimpleDialog(Context context) {
        super(context, R.style.DialogTheme);
        layoutRes = R.layout.dialog_saved;
        width = ViewGroup.LayoutParams.WRAP_CONTENT;
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
        cancelOnOutside = false;
        backKeyEnabled = true;
    }
}
