/*
 * Connects one IntroduceView row to its presenter. A swipe hides the controller's tip, and
 * selecting a picture opens the bean's picture list at the chosen index in the page's picture
 * host. The holder reaches the presenter through its adapter, and the presenter's model is the
 * IntroduceViewController. Edit pages reach the host through their layer manager and the new home
 * page returns it directly. Other page types ignore the selection.
 */
package intro;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean;
import com.weltetec.depthEditor.app.page.home.NewHomePageContext;

import app.lens2.IntroduceView;

public final class IntroduceItemListener
        implements IntroduceView.IntroduceListener<IntroduceViewBean> {
    public final IntroducePresenter.LensAdapter.IntroduceViewHolder owner;

    public IntroduceItemListener(IntroducePresenter.LensAdapter.IntroduceViewHolder introduceViewHolder) {
        this.owner = introduceViewHolder;
    }

    @Override
    public final void onItemSwiped(IntroduceViewBean introduceViewBean) {
        IntroducePresenter presenter = this.owner.adapter.presenter;
        // This runs only while the presenter still holds a binding; the model is then used without
        // a null check.
        if (presenter.binding != null) {
            presenter.model.hideTip();
        }
    }

    @Override
    public final void onPictureSelected(int index, IntroduceViewBean bean) {
        // A null controller makes the selection do nothing.
        IntroduceViewController controller = this.owner.adapter.presenter.model;
        if (controller != null) {
            BasePageContext pageContext = controller.pageContext;
            if (pageContext instanceof BaseEditPageContext) {
                ((BaseEditPageContext) pageContext).layerManager.picturesHost
                        .open(index, bean.getPictureRelPathList());
            } else if (pageContext instanceof NewHomePageContext) {
                ((NewHomePageContext) pageContext).getPicturesHost()
                        .open(index, bean.getPictureRelPathList());
            }
        }
    }
}
