/*
 * Keeps the intro overlay in step with the pager. When a page is selected, it makes that page's
 * bean the presenter's selection and shows the back and next arrows only where a neighbour page
 * exists. It also switches the VIP icon and the use label by whether that page's filter can be
 * used.
 */
package app.branovia;

import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;

import app.entitlement.VipChecker;

import java.util.ArrayList;

public final class FilterPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BranoViaView owner;
    public final Context context;

    public FilterPageChangeListener(BranoViaView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onPageSelected(int position) {
        var owner = this.owner;
        // Ignored while the overlay is closed, because its views are gone.
        if (owner.binding == null) {
            return;
        }
        BranoViaPresenter presenter = owner.presenter;
        if (presenter == null) {
            return;
        }
        ArrayList<FilterIntroduceBean> list = presenter.items;
        // Expects a position inside items and a bean whose id Integer.parseInt accepts, since the
        // check below needs a number.
        String id =
                (position >= 0 && position < list.size() ? list.get(position) : null).getId();
        presenter.getClass();
        presenter.selected = list.get(position);
        // Both arrows are shown first, then hidden at the ends.
        owner.binding.ivLensBack.setVisibility(View.VISIBLE);
        owner.binding.ivLensNext.setVisibility(View.VISIBLE);
        // With three pages, page 0 hides back and page 2 hides next; a single page hides both.
        if (position == 0) {
            owner.binding.ivLensBack.setVisibility(View.INVISIBLE);
        }

        if (position == list.size() - 1) {
            owner.binding.ivLensNext.setVisibility(View.INVISIBLE);
        }

        owner.presenter.getClass();
        if (VipChecker.VipCheckerHolder.INSTANCE.canUseTuneFilter(Integer.parseInt(id))) {
            owner.binding.ivVipIcon.setVisibility(View.GONE);
            owner.binding.tvUse.setText(context.getString(R.string.camera_filter_introduce_use));
        } else {
            owner.binding.ivVipIcon.setVisibility(View.VISIBLE);
            owner.binding.tvUse.setText(context.getString(R.string.camera_filter_introduce_use_vip));
        }
    }
}
