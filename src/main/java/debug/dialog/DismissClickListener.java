/*
 * Closes the popup dialog it was built with when the clicked view is tapped.
 */
package debug.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final PopupDialog dialog;

    public DismissClickListener(PopupDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }


}
