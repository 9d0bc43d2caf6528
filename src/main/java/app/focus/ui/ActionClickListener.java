/*
 * Click handler whose behaviour is picked by an action code. Code 0 asks the host to pick an image
 * from external media with request code 100. Any other code cancels the host's exporter. The host
 * must be the activity type that matches the code, or the cast throws.
 */
package app.focus.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.prilaren.focus.test.FocusTestActivity;
import com.prilaren.vavcomposition.export.TestExportActivity;

import app.dispatch2.BaseActivity;
import app.media4.GLVideoExporter;

public final class ActionClickListener implements View.OnClickListener {
    public final BaseActivity host;
    public final int action;

    public ActionClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.host = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FocusTestActivity focusTestActivity = (FocusTestActivity) this.host;
                int i = FocusTestActivity.DEFAULT_CODE;
                focusTestActivity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
                return;
            default:
                GLVideoExporter gLVideoExporter = ((TestExportActivity) this.host).exporter;
                // With no exporter the click does nothing.
                if (gLVideoExporter != null) {
                    gLVideoExporter.cancel();
                }
        }
    }
}
