/*
 * Detaches the target DimmedHoleLayout from its parent on tap; if it has no ViewGroup parent, for
 * example after it was already removed, the tap does nothing.
 */
package refund.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class RemoveViewOnClickListener implements View.OnClickListener {
    public final DimmedHoleLayout target;

    public RemoveViewOnClickListener(DimmedHoleLayout target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ViewParent parent = target.getParent();
        if (parent instanceof ViewGroup)
            ((ViewGroup) parent).removeView(target);
    }
}
