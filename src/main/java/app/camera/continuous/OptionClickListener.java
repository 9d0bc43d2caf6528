/*
 * Applies a tapped option. It stores the row's index and value in the page's ContinuousShootState
 * for the setting named by the model id. If the state has a listener, it then refreshes the guide
 * and dispatches the three current values to the camera view model.
 */
package app.camera.continuous;

import android.text.TextUtils;
import android.view.View;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootOperationView.ContinuousShootOperationModel;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3;

public final class OptionClickListener implements View.OnClickListener {
    public final ContinuousShootGuideView.OptionAdapter.OptionViewHolder holder;
    public final int position;

    public OptionClickListener(ContinuousShootGuideView.OptionAdapter.OptionViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ContinuousShootGuideView guideView = this.holder.getGuideView();
        ContinuousShootState state = guideView.state;
        ContinuousShootOperationModel model = guideView.model;
        // getClass forces a NullPointerException if state is null. An id other than the three
        // known ones leaves the state unchanged but still reaches the dispatch below.
        state.getClass();
        String id = model.id;
        String value;
        if (TextUtils.equals(id, "timer")) {
            state.timerIndex = this.position;
            value = model.showValues.get(this.position);
            state.timer = model.applyValues.get(this.position);
        } else {
            String id2 = model.id;
            if (TextUtils.equals(id2, "speed")) {
                state.speedIndex = this.position;
                value = model.showValues.get(this.position);
                state.speed = model.applyValues.get(this.position);
            } else {
                String id3 = model.id;
                if (TextUtils.equals(id3, "number")) {
                    state.numberIndex = this.position;
                    value = model.showValues.get(this.position);
                    state.number = model.applyValues.get(this.position);
                }
            }
        }

        if (state.listener != null) {
            // Values are read again through the stored indices rather than the fields, and speed
            // is scaled by 1000, so 0.5 is sent as 500.0.
            float timer = state.timerOptions.applyValues.get(state.timerIndex);
            float  speed = state.speedOptions.applyValues.get(state.speedIndex) * 1000.0F;
            float number = state.numberOptions.applyValues.get(state.numberIndex);
            // The listener must be a ShootGuideRefresher, or this cast throws ClassCastException.
            ShootGuideRefresher refresher = (ShootGuideRefresher)state.listener;
            ContinuousShootGuide guide = refresher.guide;
            guide.refreshPages();
            guide.cameraPresenter.dispatch(new CameraAction3.ClickContinuousItemAction(timer, speed, number));
        }

    }

}
