/*
 * Handles the hour wheel's callbacks. A drag opens the date record, the row the wheel stops on
 * becomes the frame date's hour of day, and the settle after a drag commits the record.
 */
package frame.datepicker;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel;

import app.doublebuffer.DoubleBufferList;
import pageedit.BaseEditPage;
import ui.dateselector.NumberItem;

public final class HourWheelListener implements DateWheelPanel.WheelScrollListener.WheelCallback {


    public HourWheelListener(DateWheelPanel wheelPanel) {
        mPanel = wheelPanel;
    }

    public final DateWheelPanel mPanel;


    @Override
    public void onPositionSelected(int position) {
        DateWheelController mController = mPanel.controller;
        // Stops events while the controller's changed flag is unset, so no model write or commit
        // happens then.
        if (mController == null || !mController.changed) {
            return;
        }

        DoubleBufferList<Integer, NumberItem> wheel = mController.hourWheel;
        // Reads the item at the reported center position from the controller's hour wheel list.
        NumberItem item = wheel.getItemAt(position);

        int selectedVal = item.value;
        FrameDateModel model = mController.dateModel;

        // A new value updates the model and sends one page event; an equal value only restyles the
        // wheel.
        if (model.getHourOfDay() != selectedVal) {
            model.setHourOfDay(selectedVal);
            DateWheelController.scrollWheelTo(wheel, null, model.getHourOfDay());
            BaseEditPage.sendPageEvent();
        } else {
            DateWheelController.scrollWheelTo(wheel, null, model.getHourOfDay());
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
