/*
 * Handles a tap on one value button: by the page model's id it stores the chosen index, label and
 * numeric value in the shared controller. When the controller has a panel host, it then rereads
 * all three current choices by index from the models, resyncs the dots and the pager, and
 * dispatches the three values as one action.
 */
package app.selftimer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootOperationView.ContinuousShootOperationModel;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3;

public final class ValueClickListener implements View.OnClickListener {

    public final SelfTimerOptionView.ValueAdapter.ValueViewHolder viewHolder;
    public final int index;

    public ValueClickListener(SelfTimerOptionView.ValueAdapter.ValueViewHolder viewHolder, int index) {
        this.viewHolder = viewHolder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        SelfTimerOptionView optionView = viewHolder.getOptionView();
        ContinuousShootController state = optionView.state;
        ContinuousShootOperationModel model = optionView.model;
        // Ids other than timer, speed or number change nothing, but the dispatch below still runs.
        if (TextUtils.equals(model.id, "timer")) {
            state.timerSel = index;
            state.timerLabel = model.showValues.get(index);
            state.timer = model.applyValues.get(index).floatValue();
        } else if (TextUtils.equals(model.id, "speed")) {
            state.speedSel = index;
            state.speedLabel = model.showValues.get(index);
            state.speed = model.applyValues.get(index).floatValue();
        } else if (TextUtils.equals(model.id, "number")) {
            state.numberSel = index;
            state.numberLabel = model.showValues.get(index);
            state.number = model.applyValues.get(index).floatValue();
        }
        PanelHost panelHost = state.pageTool;
        if (panelHost != null) {
            // Values are reread from each model by stored index rather than taken from the fields
            // just set, so the action reflects all three pages. Example: in normal mode timerSel
            // 1, speedSel 0 and numberSel 2 give 3, 1 and 8, and the speed goes out as 1000.
            float timer = state.timerModel.applyValues.get(state.timerSel).floatValue();
            float speed = state.speedModel.applyValues.get(state.speedSel).floatValue();
            float number = state.numberModel.applyValues.get(state.numberSel).floatValue();
            SelfTimerPanel panel = ((PanelHolder) panelHost).panel;
            // Reselects the dot for the position the presenter reports, then rebinds every page so
            // summaries and highlights show the new choice.
            panel.clearSelection();
            ((ImageView) panel.dots.get(panel.presenter.getPosition())).setSelected(true);
            RecyclerView.Adapter adapter = panel.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // speed is given in seconds, the action takes milliseconds
            panel.dispatcher.dispatch(new CameraAction3.ClickContinuousItemAction(timer, speed * 1000.0F, number));
        }
    }

}
