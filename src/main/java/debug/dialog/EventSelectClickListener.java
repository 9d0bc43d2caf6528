/*
 * Closes the popup dialog and starts the event selection screen from the dialog's context, but
 * returns without doing either if that context is null.
 */
package debug.dialog;

import android.content.Intent;
import android.view.View;

import com.prilaren.event.activity.EventSelectActivity;

public final class EventSelectClickListener implements View.OnClickListener {
    public final PopupDialog dialog;

    public EventSelectClickListener(PopupDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if(dialog.getContext() == null) return;
        dialog.dismiss();
        Intent intent = new Intent(dialog.getContext(), EventSelectActivity.class);
        dialog.getContext().startActivity(intent);
    }

}
