/*
 * On tap, removes the preview's root view from the activity container held by the
 * PreviewRemoveCallback; a null callback does nothing.
 */
package refund.ui;

import android.view.View;

import feedback.ui.PreviewRemoveCallback;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final PreviewHolder.RemoveCallback item;

    public RemoveItemClickListener(PreviewRemoveCallback item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item != null) {
            // The constructor accepts only PreviewRemoveCallback, so this cast cannot fail.
            PreviewRemoveCallback holder = (PreviewRemoveCallback) item;
            holder.activity.container.removeView(holder.presenter.rootView);
        }
    }
}
