/*
 * Handles the month wheel's callbacks. A drag opens the date record, and the centered row becomes
 * the frame date's month. Every accepted pick then rebuilds the day wheel, and the settle after a
 * drag commits the record.
 */
package frame.datepicker;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel;

import app.doublebuffer.DoubleBufferList;
import pageedit.BaseEditPage;
import ui.dateselector.NumberItem;

public final class MonthWheelListener implements DateWheelPanel.WheelScrollListener.WheelCallback {


    public MonthWheelListener(DateWheelPanel wheelPanel) {
        mPanel = wheelPanel;
    }

    public final DateWheelPanel mPanel;


    @Override
    public void onPositionSelected(int position) {
        DateWheelController mController = mPanel.controller;
        // Position and settle events do nothing while the controller's changed flag is unset.
        if (mController == null || !mController.changed) {
            return;
        }

        DoubleBufferList<Integer, NumberItem> wheel = mController.monthWheel;
        NumberItem item = wheel.getItemAt(position);

        int selectedVal = item.value;
        FrameDateModel model = mController.dateModel;

        // A new month updates the model and sends a page event; the same month still restyles the
        // wheel and rebuilds the days.
        if (model.getMonth() != selectedVal) {
            model.setMonth(selectedVal);
            DateWheelController.scrollWheelTo(wheel,
                    month -> String.valueOf(month),
                    model.getMonth());
            // Rebuilt because the day range depends on the month: a day of 31 moved to a month
            // whose list ends at 30 becomes 30.
            mController.updateDayWheel();
            BaseEditPage.sendPageEvent();
        } else {
            DateWheelController.scrollWheelTo(wheel,
                    month -> String.valueOf(month),
                    model.getMonth());
            mController.updateDayWheel();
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
