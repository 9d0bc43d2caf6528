/*
 * Handles the day wheel's callbacks. A drag opens the undo record, the centered row becomes the
 * frame date's day of month, and the settle that ends the drag commits the record.
 */
package frame.datepicker;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel;

import app.doublebuffer.DoubleBufferList;
import pageedit.BaseEditPage;
import ui.dateselector.NumberItem;

public final class DayWheelListener implements DateWheelPanel.WheelScrollListener.WheelCallback {

    public final DateWheelPanel mPanel;

    public DayWheelListener(DateWheelPanel panel) {
        mPanel = panel;
    }

    @Override
    public void onPositionSelected(int position) {
        DateWheelController mController = mPanel.controller;
        // Position and settle events are ignored until the controller's changed flag is set; drag
        // start is not gated by that flag.
        if (mController == null || !mController.changed) {
            return;
        }

        DoubleBufferList<Integer, NumberItem> wheel = mController.dayWheel;
        NumberItem item = wheel.getItemAt(position);

        int selectedVal = item.value;
        FrameDateModel model = mController.dateModel;

        // Both branches restyle the wheel around the model's day, so the centered row is
        // highlighted even when the value did not change. Only a real change sends a page event.
        if (model.getDayOfMonth() != selectedVal) {
            model.setDayOfMonth(selectedVal);
            DateWheelController.scrollWheelTo(mController.dayWheel, null, model.getDayOfMonth());
            BaseEditPage.sendPageEvent();
        } else {
            DateWheelController.scrollWheelTo(mController.dayWheel, null, model.getDayOfMonth());
        }
    }

    @Override
    public void onDragStarted() {
        DateWheelController mController = mPanel.controller;
        if (mController == null) {
            return;
        }
        mController.startTask(R.string.frame_date_pick);
    }

    @Override
    public void onScrollSettled() {
        DateWheelController mController = mPanel.controller;
        if (mController == null || !mController.changed) {
            return;
        }
        mController.cancelTask();
    }
}
