/*
 * A themed dialog that inflates the debug popup layout and wires its three text entries to
 * listeners that open event selection, open crash browsing, or just close it.
 */
package debug.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.prilaren.crash.R;

public final class PopupDialog extends Dialog {

    public PopupDialog(Context context, int theme){
        super(context, theme);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_debug_popup);

        // Each listener keeps this dialog so it can dismiss it and reach its context.
        this.findViewById(R.id.text_appStatus).setOnClickListener(
                new EventSelectClickListener(this));

        this.findViewById(R.id.text_crashBrowse).setOnClickListener(
                new CrashBrowseClickListener(this));

        this.findViewById(R.id.text_cancel).setOnClickListener(
                new DismissClickListener(this));

    }
}
