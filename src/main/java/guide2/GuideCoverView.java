/*
 * A relative layout for the guide's cover view. GuideController inflates the cover binding into
 * it, stores that binding here, and registers a CoverClickListener, an interface with no methods.
 */
package guide2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.databinding.PageHomeGuideConverViewBinding;

public final class GuideCoverView extends RelativeLayout {
    public PageHomeGuideConverViewBinding binding;
    public CoverClickListener clickListener;

    public interface CoverClickListener {
    }

    public void setCoverClickListener(CoverClickListener listener) {
        this.clickListener = listener;
    }

    public GuideCoverView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }
}
