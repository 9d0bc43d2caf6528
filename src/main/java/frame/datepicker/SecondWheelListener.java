/*
 * Handles the second wheel's callbacks. A drag opens the date record, the centered row becomes the
 * frame date's second, and the settle that ends the drag commits the record.
 */
package frame.datepicker;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel;

import app.doublebuffer.DoubleBufferList;
import pageedit.BaseEditPage;
import ui.dateselector.NumberItem;

public final class SecondWheelListener implements DateWheelPanel.WheelScrollListener.WheelCallback {


    public SecondWheelListener(DateWheelPanel wheelPanel) {
        mPanel = wheelPanel;
    }

    public final DateWheelPanel mPanel;


    @Override
    public void onPositionSelected(int position) {
        DateWheelController mController = mPanel.controller;
        // Events are dropped while the controller's changed flag is unset, so nothing is written
        // or committed.
        if (mController == null || !mController.changed) {
            return;
        }

        DoubleBufferList<Integer, NumberItem> wheel = mController.secondWheel;
        NumberItem item = wheel.getItemAt(position);

        int selectedVal = item.value;
        FrameDateModel model = mController.dateModel;

        // A changed second updates the model and sends a page event; otherwise the wheel is only
        // restyled around the current value.
        if (model.getSecond() != selectedVal) {
            model.setSecond(selectedVal);
            DateWheelController.scrollWheelTo(wheel, null, model.getSecond());
            BaseEditPage.sendPageEvent();
        } else {
            DateWheelController.scrollWheelTo(wheel, null, model.getSecond());
        }
    }

    /**
     * Opening the record on drag start captures the undo state before the second changes.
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
