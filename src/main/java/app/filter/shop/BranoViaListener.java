/*
 * Forwards callbacks from a filter introduction view to the adapter's filter shop dispatcher,
 * which it reaches through the view holder that created it. A swipe makes the dispatcher send its
 * pending event. A picture selection opens the page's pictures host at the chosen index, with the
 * model's picture path list.
 */
package app.filter.shop;

import app.lens2.IntroduceView;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopEventDispatcher;

public final class BranoViaListener implements IntroduceView.IntroduceListener {
    public final BranoViaAdapter.BranoViaViewHolder holder;

    public BranoViaListener(BranoViaAdapter.BranoViaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemSwiped(IntroduceViewBean model) {
        FilterIntroduceBean introModel = (FilterIntroduceBean) model;
        FilterShopEventDispatcher dispatcher = this.holder.getAdapter().filterShop;
        // filterShop is a public field that may not be set yet, and in that case both callbacks do
        // nothing.
        if (dispatcher != null) {
            dispatcher.dispatchPendingEvent();
        }
    }

    @Override
    public void onPictureSelected(int pictureIndex, IntroduceViewBean model) {
        FilterIntroduceBean introModel = (FilterIntroduceBean) model;
        FilterShopEventDispatcher dispatcher = this.holder.getAdapter().filterShop;
        if (dispatcher != null) {
            dispatcher.pageContext.layerManager.picturesHost.open(pictureIndex, introModel.getPictureRelPathList());
        }
    }
}
