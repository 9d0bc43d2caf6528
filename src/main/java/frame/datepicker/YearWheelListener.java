/*
 * Handles the year wheel's callbacks. A drag opens the date record, the centered row becomes the
 * frame date's year, and the settle that ends the drag commits the record. Each accepted position
 * is also logged.
 */
package frame.datepicker;

import util.MessageHelper;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel;

import app.doublebuffer.DoubleBufferList;
import pageedit.BaseEditPage;
import ui.dateselector.NumberItem;

public final class YearWheelListener implements DateWheelPanel.WheelScrollListener.WheelCallback {


    public YearWheelListener(DateWheelPanel wheelPanel) {
        mPanel = wheelPanel;
    }

    public final DateWheelPanel mPanel;


    @Override
    public void onPositionSelected(int position) {
        DateWheelController mController = mPanel.controller;
        // Position and settle events are ignored while the controller's changed flag is unset.
        if (mController == null || !mController.changed) {
            return;
        }

        DoubleBufferList<Integer, NumberItem> wheel = mController.yearWheel;
        NumberItem item = wheel.getItemAt(position);

        int selectedVal = item.value;
        FrameDateModel model = mController.dateModel;

        // A new year updates the model and sends a page event; an equal year only restyles the
        // wheel around it.
        if (model.getYear() != selectedVal) {
            model.setYear(selectedVal);
            DateWheelController.scrollWheelTo(wheel, null, model.getYear());
            BaseEditPage.sendPageEvent();
        } else {
            DateWheelController.scrollWheelTo(wheel, null, model.getYear());
        }

        // Logs the position on every accepted event, whether or not the year changed.
        MessageHelper.logInt("onScroll: callCb:11111 ", position, "TAG");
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
