/*
 * A relative layout for one guide page; GuideController inflates its content binding, fills it
 * from the page model and stores it in binding.
 */
package guide2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.databinding.PageHomeGuideContentlViewBinding;

public final class GuideContentView extends RelativeLayout {
    public PageHomeGuideContentlViewBinding binding;

    public GuideContentView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }
}
