/*
 * Attaches, refreshes and removes an intro panel inside a parent view, driven by an
 * IntroduceController's state. updateView is the single entry point and does nothing until
 * setController has supplied a controller. While the controller is collapsed, the panel is removed
 * and its binding dropped. While expanded, the panel is inflated on first use with its list,
 * adapter, click listeners and promotion banner. Each call then updates the unlock, discount and
 * VIP views, copies the controller's items into the adapter, sets the list's bottom padding and
 * marks the active tab. The binding and adapter exist only while the panel is attached.
 */
package drabero;

import app.context.AppInfo;
import app.context.ScreenUtil;
import app.depth.mibetro.ViewActionClickListener;
import app.entitlement.PayRecordManager;
import app.ixvatec.ClickDispatcher;
import app.preference.PreferenceStore;
import quavara.MmkvHolder;
import scope.PrjFileHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.DispatchingClickListener;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig;
import com.weltetec.depthEditor.databinding.PageEditDrabeRoViewBinding;

import java.util.ArrayList;

public final class DrabeRoView<T extends IntroduceViewBean> {

    public PageEditDrabeRoViewBinding binding;
    public IntroduceAdapter<T> adapter;
    public IntroduceController<T> controller;

    public final void updateView(ViewGroup root) {
        IntroduceController<T> controller = this.controller;
        if (controller == null) {
            return;
        }

        // Collapsing removes the panel view and nulls the binding. The next expand therefore
        // inflates a fresh panel and creates a new, empty adapter.
        if (!controller.expanded) {
            if (binding != null) {
                root.removeView(binding.getRoot());
                this.binding = null;
            }
            return;
        }

        if (binding == null) {
            // attachToRoot is true, so inflation also adds the panel to root. The collapse branch
            // above undoes this with removeView.
            binding = PageEditDrabeRoViewBinding.inflate(LayoutInflater.from(root.getContext()), root, true);

            adapter = new IntroduceAdapter<>();
            LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext(), LinearLayoutManager.VERTICAL, false);

            binding.rv.setLayoutManager(layoutManager);
            binding.rv.setAdapter(adapter);

            // Rows keep drawing inside the list's bottom padding, which is set further down to 100
            // dp or 15 dp.
            binding.rv.setClipToPadding(false);

            binding.ivBack.setOnClickListener(new ViewActionClickListener(this, 29));
            binding.clEnjoyAll.setOnClickListener(new ClickDispatcher(this, 5));
            binding.tvResourceAll.setOnClickListener(new DispatchingClickListener(this, 29));
            binding.tvResourcePro.setOnClickListener(new app.clicks.ClickDispatcher(this, 5));

            Context appContext = AppInfo.context;
            boolean cc = PrjFileHelper.isTraditionalChinese();
            int resId;
            // The banner is chosen by locale first. Whenever the promotion is not hidden, the
            // locale choice is overridden by the promotion banner, so the locale banners appear
            // only while the promotion is hidden.
            if (!cc) {
                resId = R.drawable.ic_purchase_promotion_banner_gm;
            } else {
                resId = R.drawable.ic_purchase_promotion_banner_tw;
            }
            MmkvHolder.getInstance();
            boolean promotionHidden = PromotionConfig.INSTANCE.isPromotionHidden();
            if (!promotionHidden) {
                resId = R.drawable.ic_purchase_promotion_banner2;
            }
            binding.tvDiscount.setImageResource(resId);
            // The All/Pro switch row is shown only while the unlock flag is false. It is set once
            // per inflation and is not re-evaluated on later updates.
            binding.llResourceSwitch.setVisibility(PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked() ? View.GONE : View.VISIBLE);
        }

        boolean cameraBenefitActive = NewUserBenefitManager.INSTANCE.isCameraBenefitActive();
        // Only this path changes these two views, and only to hide them. Once hidden, they stay
        // hidden until the panel is collapsed and inflated again.
        if (cameraBenefitActive) {
            binding.llUnlock.setVisibility(View.INVISIBLE);
            binding.tvDiscount.setVisibility(View.INVISIBLE);
        }

        binding.clEnjoyAll.setVisibility(this.controller.shouldShowEnjoyAll() ? View.VISIBLE : View.GONE);

        boolean cameraBenefitActive1 = NewUserBenefitManager.INSTANCE.isCameraBenefitActive();
        // Either an active camera benefit or a valid "vip" pay record selects the first string
        // resource; otherwise the second one is used.
        if (cameraBenefitActive1 || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            binding.tvVipText.setText(2131890376);
        } else {
            binding.tvVipText.setText(2131889358);
        }

        IntroduceAdapter<T> adapter = this.adapter;
        // The controller is handed to the adapter on every update because each row bind reads
        // purchase and selection state from it.
        adapter.controller = this.controller;

        ArrayList<T> data = adapter.items;
        if (controller == null) {
            if (!data.isEmpty()) {
                data.clear();
                adapter.notifyDataSetChanged();
            }
        } else {
            controller.getItems();
            ArrayList<T> newData = controller.getItems();
            // A changed item count rebuilds the list; otherwise every row is refreshed in place.
            if (data.size() != newData.size()) {
                data.clear();
                data.addAll(controller.getItems());
                adapter.notifyDataSetChanged();
            } else {
                // With an unchanged count, each entry is replaced by the new one at its position
                // and rebound, so each row shows the current item and reads fresh controller
                // state such as selection and purchase status.
                for (int i = 0, size = data.size(); i < size; i++) {
                    data.set(i, newData.get(i));
                    adapter.notifyItemChanged(i);
                }
            }
        }

        // A 100 dp bottom padding when the Enjoy All bar is visible, 15 dp when it is not.
        // Together with the clipToPadding setting above, the last rows can scroll clear of that
        // bar.
        binding.rv.setPadding(0, 0, 0, ScreenUtil.dpToPx(this.controller.shouldShowEnjoyAll() ? 100.0f : 15.0f));

        // Tab 0 marks "All" and tab 1 marks "Pro". Any other index leaves the tab labels and
        // underlines as they were.
        int i = this.controller.tabIndex;
        if (i == 0) {
            binding.tvResourceAll.setSelected(true);
            binding.tvResourcePro.setSelected(false);
            binding.vAllUnderline.setVisibility(View.VISIBLE);
            binding.vProUnderline.setVisibility(View.GONE);
        } else if (i == 1) {
            binding.tvResourceAll.setSelected(false);
            binding.tvResourcePro.setSelected(true);
            binding.vAllUnderline.setVisibility(View.GONE);
            binding.vProUnderline.setVisibility(View.VISIBLE);
        }
    }

    public final void setController(IntroduceController<T> controller) {
        this.controller = controller;
    }
}
