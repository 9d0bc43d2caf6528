/*
 * A relative layout that inflates its content binding into itself on construction and holds a
 * RealTimeResponseState supplied later through setState; nothing in this class reads that state.
 */
package app.blur.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.databinding.PageEditRealTimeResponseViewContentBinding;

public final class RealTimeResponseView extends RelativeLayout {
    public final PageEditRealTimeResponseViewContentBinding binding;
    public RealTimeResponseState responseState;

    public RealTimeResponseView(Context context) {
        super(context, null, 0);
        // Inflating with attach set to true places the content directly under this view.
        this.binding = PageEditRealTimeResponseViewContentBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setState(RealTimeResponseState data) {
        this.responseState = data;
    }
}
