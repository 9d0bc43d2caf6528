/*
 * Sets stable insets on a WindowInsets.Builder through a single static forwarding call.
 */
package app.ui.insets;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsBuilderHelper {
    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
