/*
 * Builds and updates the frame picker's views: horizontal lists for groups and frames, plus the
 * no-frame and store buttons. createView inflates the layout once and wires adapters, layout
 * managers and listeners. handleEvent pushes the page's current rows to the adapters, schedules
 * delayed scrolls for pending selections and sets the selected, VIP icon and store mask states.
 * attachTo drops the binding, so the next createView inflates anew.
 */
package frame.menu;

import app.base.PageNavigator;
import app.dispatch5.DispatchRunnable2;
import app.location.LocationTimeoutTask;
import app.page.panel.PanelState;
import app.watermark.ClickDispatcher;
import pagetool.DragToolBase;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.camera.camera2.internal.compat.SmallTaskRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;
import com.weltetec.depthEditor.databinding.PageEditFirstLevelMenuFrameBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;

public class FrameMenuView extends DragToolBase {
    public PageEditFirstLevelMenuFrameBinding binding;
    public FrameGroupAdapter groupAdapter;
    public FrameListAdapter frameAdapter;
    public CenterLayoutManager frameLayoutManager;
    public boolean initialized = false;
    public final FrameGroupDiffCallback groupDiffCallback = new FrameGroupDiffCallback();
    public final FrameItemDiffCallback frameDiffCallback = new FrameItemDiffCallback();

    /**
     * Acts on the page currently bound to the view and does nothing when none is bound; the store
     * button begins a session on whichever page kind is found.
     */
    public static void onClick(FrameMenuView arg, View target) {
        FrameMenuPage p = (FrameMenuPage) arg.page;
        if (p == null) {
            return;
        }
        PageEditFirstLevelMenuFrameBinding binding2 = arg.binding;
        if (target == binding2.btnNone) {
            p.applyFrame("ORIGINAL");
        } else if (target == binding2.llStore) {
            BasePageContext pageContext = PageNavigator.Holder.instance.findPage(BasePageContext.class);
            if (pageContext instanceof BaseEditPageContext) {
                ((BaseEditPageContext) pageContext).layerManager.branoNiaPage.beginSession();
            } else if (pageContext instanceof BaseResultPageContext) {
                ((BaseResultPageContext) pageContext).saveDelegate.projectBridge.beginSession();
            }
        }
    }

    @Override
    public final void attachTo(ViewGroup parent) {
        PageEditFirstLevelMenuFrameBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        parent.removeView(binding.getRoot());
        this.binding = null;
    }

    @Override
    public final View createView(FrameLayout parent) {
        // A live binding is reused, so repeated calls return the same root without inflating
        // again.
        if (this.binding != null) {
            return this.binding.getRoot();
        }
        Context context = parent.getContext();

        // With attachToParent set to true, the root is already added to parent when it is
        // returned.
        this.binding = PageEditFirstLevelMenuFrameBinding.inflate(LayoutInflater.from(context), parent, true);

        setupViews(context, this.binding.getRoot());
        return this.binding.getRoot();
    }

    @Override
    public final void handleEvent(Event event, PanelState anotherRec) {
        FrameMenuPage p_v2 = (FrameMenuPage) anotherRec;
        if (this.binding == null) {
            return;
        }

        FrameGroupAdapter g = this.groupAdapter;
        if (g != null) {
            g.presenter = p_v2;
            g.submitList(p_v2.groupItems.getItems());
            // The flag is read and cleared before the scroll is scheduled, so one group change
            // causes one delayed scroll.
            boolean pendB = p_v2.groupChangePending;
            p_v2.groupChangePending = false;
            if (pendB) {
                this.binding.rvFrameParam.postDelayed(new SmallTaskRunnable(7, this, p_v2), 50L);
            }
        }

        FrameListAdapter fa = this.frameAdapter;
        if (fa != null) {
            fa.presenter = p_v2;
            // An event carrying the promotion key forces the rows to be rebuilt before they are
            // submitted.
            if (event.getExtraInfoAs(Object.class, "PROMOTION_UPDATE_ADAPTER_KEY") != null) {
                p_v2.reloadFrameItems();
            }
            this.frameAdapter.submitList(p_v2.frameItems.getItems());
            int idx_v = p_v2.frameItems.indexOf(p_v2.appliedFrameId);
            // The scroll is scheduled only when the applied frame is in the list; if it is absent,
            // the pending flag stays set for a later redraw.
            if (idx_v >= 0) {
                boolean pendB2 = p_v2.frameChangePending;
                p_v2.frameChangePending = false;
                if (pendB2) {
                    this.binding.rvFrameParam.postDelayed(new LocationTimeoutTask(idx_v, 1, this), 50L);
                }
            }
        }

        this.binding.btnNone.setSelected(TextUtils.equals(p_v2.frameModel.getFrameId(), "ORIGINAL"));
        // 8 is View.GONE and 0 is View.VISIBLE, so the VIP icon shows only while the current frame
        // is not usable without a purchase.
        this.binding.ivVipIcon.setVisibility(p_v2.isFrameLocked() ? 8 : 0);

        // the store mask shows once the frame list has scrolled past its first item
        int a = this.frameLayoutManager.findFirstVisibleItemPosition();
        // A position of -1, as with an empty list, also hides the mask.
        this.binding.vStoreMask.setVisibility(a <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Needs this.binding to be set and this.page to hold a FrameMenuPage, because the last line
     * casts it.
     */
    public void setupViews(Context context, ConstraintLayout layout) {
        this.groupAdapter = new FrameGroupAdapter(this.groupDiffCallback);
        LinearLayoutManager rec = new CenterLayoutManager();
        // Orientation 0 is horizontal; the frame list below uses the same setting.
        rec.setOrientation(0);
        this.binding.rvGroup.setLayoutManager(rec);
        this.binding.rvGroup.setAdapter(this.groupAdapter);

        this.frameAdapter = new FrameListAdapter(this.frameDiffCallback);
        this.frameLayoutManager = new CenterLayoutManager();
        this.frameLayoutManager.setOrientation(0);
        this.binding.rvFrameParam.setLayoutManager(this.frameLayoutManager);
        this.binding.rvFrameParam.setAdapter(this.frameAdapter);
        this.binding.rvFrameParam.addOnScrollListener(new FrameListScrollListener(this));

        this.binding.btnNone.setOnClickListener(new com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ClickDispatcher(this, 11));
        this.binding.llStore.setOnClickListener(new ClickDispatcher(this, 7));
        // The posted task runs later on the UI thread rather than during setup.
        this.binding.rvFrameParam.post(new DispatchRunnable2(this, 24));

        this.binding.ivVipIcon.setVisibility(((FrameMenuPage) this.page).isFrameLocked() ? 8 : 0);
    }
}
