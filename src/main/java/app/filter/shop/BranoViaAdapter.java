package app.filter.shop;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import app.lens2.IntroduceView;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopEventDispatcher;

import java.util.List;

/**
 * Filter intro pager adapter.
 *
 * Each page shows a FilterIntroduceBean rendered via IntroduceView.
 * The holder hosts the IntroduceView and binds a listener that forwards
 * its callbacks to the FilterShopEventDispatcher.
 */
public final class BranoViaAdapter extends BaseListAdapter<FilterIntroduceBean> {

    /**
     * Assigned after construction and may stay null; listeners null-check it on every callback.
     */
    public FilterShopEventDispatcher filterShop;

    public BranoViaAdapter(List<FilterIntroduceBean> data) {
        super(data);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterIntroduceBean introModel = this.items.get(position);
        ((BaseListAdapter.BaseViewHolder) holder).bind(position, introModel);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(int viewType, RecyclerView parent) {
        IntroduceView introView = new IntroduceView(parent.getContext());
        return new BranoViaViewHolder(introView);
    }

    // -------------------------------------------------------------------------
    // Inner holder
    // -------------------------------------------------------------------------

    public final class BranoViaViewHolder
            extends BaseListAdapter.BaseViewHolder {

        public final IntroduceView<FilterIntroduceBean> introView;

        public BranoViaViewHolder(IntroduceView<FilterIntroduceBean> introView) {
            super(introView);
            this.introView = introView;
            // Each page fills the RecyclerView in both directions.
            introView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT));
        }

        // Gives the listener access to the enclosing adapter.
        public BranoViaAdapter getAdapter() {
            return BranoViaAdapter.this;
        }

        @Override
        public final void bind(int position, Object data) {
            // A non-FilterIntroduceBean argument fails here with ClassCastException.
            FilterIntroduceBean introModel = (FilterIntroduceBean) data;
            // Feed the model into the view
            this.introView.setIntroduceModel(introModel);
            // Bind listener: forwards its callbacks to the adapter's FilterShopEventDispatcher
            this.introView.setListener(new BranoViaListener(this));
        }
    }
}
