/*
 * Text watcher that parses the edited text as an int after each change and stores it in the debug
 * manager's maxThreads; only afterTextChanged does any work.
 */
package app.valdetia;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;

public final class ValdeTiaWatcherA implements TextWatcher {
    public final RenderDebugManager params;

    public ValdeTiaWatcherA(RenderDebugManager dbg) {
        this.params = dbg;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        try {
            // Each edit applies at once, so typing "16" sets 1 and then 16; empty or non-numeric
            // text, or a value beyond int range, throws and is logged, leaving the previous value.
            params.maxThreads = Integer.parseInt(s.toString());
        } catch (Exception e) {
            Log.e("DepthDetectionParamActi", "afterTextChanged: ", e);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
