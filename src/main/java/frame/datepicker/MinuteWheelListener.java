/*
 * Handles the minute wheel's callbacks. A drag opens the date record, the centered row becomes the
 * frame date's minute, and the settle that ends the drag commits the record.
 */
package frame.datepicker;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel;

import app.doublebuffer.DoubleBufferList;
import pageedit.BaseEditPage;
import ui.dateselector.NumberItem;

public final class MinuteWheelListener implements DateWheelPanel.WheelScrollListener.WheelCallback {


    public MinuteWheelListener(DateWheelPanel wheelPanel) {
        mPanel = wheelPanel;
    }

    public final DateWheelPanel mPanel;


    @Override
    public void onPositionSelected(int position) {
        DateWheelController mController = mPanel.controller;
        // No model write or commit happens while the controller's changed flag is unset.
        if (mController == null || !mController.changed) {
            return;
        }

        DoubleBufferList<Integer, NumberItem> wheel = mController.minuteWheel;
        NumberItem item = wheel.getItemAt(position);

        int selectedVal = item.value;
        FrameDateModel model = mController.dateModel;

        // A new minute updates the model and sends a page event; the same minute only restyles the
        // wheel, so its highlight stays on the centered row.
        if (model.getMinute() != selectedVal) {
            model.setMinute(selectedVal);
            DateWheelController.scrollWheelTo(wheel, null, model.getMinute());
            BaseEditPage.sendPageEvent();
        } else {
            DateWheelController.scrollWheelTo(wheel, null, model.getMinute());
        }
    }

    /**
     * Opening the record here captures the undo state before the minute changes.
     */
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
