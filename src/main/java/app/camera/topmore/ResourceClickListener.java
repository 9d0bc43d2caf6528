/*
 * Every click shows a toast with the cloud_store_in_progress string resource and ignores the
 * clicked view.
 */
package app.camera.topmore;

import android.view.View;

import app.toast.ToastUtils;

import com.weltetec.depthEditor.R;

public final class ResourceClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ToastUtils.show(R.string.cloud_store_in_progress);
    }
}
