/*
 * Closes the popup dialog, then starts the crash browsing screen with an intent built from the
 * dialog's own context.
 */
package debug.dialog;

import android.content.Intent;
import android.view.View;

import com.prilaren.crash.acitivity.CrashBrowseActivity;

public final class CrashBrowseClickListener implements View.OnClickListener {
    public final PopupDialog dialog;

    public CrashBrowseClickListener(PopupDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(dialog.getContext(), CrashBrowseActivity.class);
        dialog.getContext().startActivity(intent);
    }

}
