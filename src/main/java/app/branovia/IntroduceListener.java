package app.branovia;

import app.lens2.IntroduceView;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;

public final class IntroduceListener implements IntroduceView.IntroduceListener {
    public final BranoViaView.IntroAdapter.IntroviewHolder holder;

    public IntroduceListener(BranoViaView.IntroAdapter.IntroviewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemSwiped(IntroduceViewBean bean) {
        FilterIntroduceBean entity = (FilterIntroduceBean) bean;
        // Requires the owner's presenter to be set when the close callback fires.
        holder.getOwner().presenter.disable();
    }

    @Override
    public final void onPictureSelected(int index, IntroduceViewBean bean) {
        // Beans given to this listener must be FilterIntroduceBean, or the cast throws
        // ClassCastException.
        FilterIntroduceBean entity = (FilterIntroduceBean) bean;
        var presenter = holder.getOwner().presenter;
        // Without a presenter the tapped picture is ignored.
        if (presenter != null) {
            // Passes the tapped index together with the bean's full list of relative picture
            // paths.
            presenter.owner.cameraController.showPictures(index, entity.getPictureRelPathList());
        }
    }
}
