/*
 * Keeps six number wheels (year, month, day, hour, minute, second) in step with a frame's date
 * model and wraps wheel edits in one undoable record. The wheel listeners call startTask when a
 * drag begins, write the chosen value into the model, then call cancelTask, which captures the
 * redo state and commits. refreshWheels restyles every wheel from the model. updateDayWheel
 * rebuilds the day list after a month change and clamps the day into it.
 */
package frame.datepicker;

import android.graphics.Color;
import android.widget.TextView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.dispatch6.DispatchRunnable6;
import app.dispatch6.TaskRunnable5;
import app.doublebuffer.DoubleBufferList;
import app.edit.ops.FrameOp;
import app.frame3.FrameEditState;
import app.func.Mapper;
import pageedit.BaseEditPage;
import ui.dateselector.DateOptions;
import ui.dateselector.NumberItem;

public final class DateWheelController extends BaseEditPage
{

    /**
     * Set whenever the wheels are restyled from the model or the day is clamped; nothing in this
     * class clears it.
     */
    public boolean dirty;

    public final FrameDateModel dateModel;

    public final DoubleBufferList<Integer, NumberItem> yearWheel;
    public final DoubleBufferList<Integer, NumberItem> monthWheel;
    /**
     * Not final, because updateDayWheel replaces it with a list for the model's month.
     */
    public DoubleBufferList<Integer, NumberItem> dayWheel;
    public final DoubleBufferList<Integer, NumberItem> hourWheel;
    public final DoubleBufferList<Integer, NumberItem> minuteWheel;
    public final DoubleBufferList<Integer, NumberItem> secondWheel;

    public DateWheelController(FrameEditState mFrameEditState) {
        super(mFrameEditState);
        dateModel = mFrameEditState.getFrameModel().getFrameDateModel();

        DateOptions dateOptionsHolder = DateOptions.DateOptionsHolder.INSTANCE;
        yearWheel = createWheel(dateOptionsHolder.years);
        monthWheel = createWheel(dateOptionsHolder.months);
        // The first day list comes from today's calendar month rather than the model's month;
        // updateDayWheel rebuilds it from the model.
        dayWheel = createWheel(dateOptionsHolder.getDays(Calendar.getInstance(Locale.US).get(Calendar.MONTH)));
        hourWheel = createWheel(dateOptionsHolder.hours);
        minuteWheel = createWheel(dateOptionsHolder.minutes);
        secondWheel = createWheel(dateOptionsHolder.seconds);
    }

    /**
     * A null list gives an empty wheel. Each of the wheel's two lists gets its own copy of every
     * item (the list takes an item mapper, as the watermark date wheel builds its lists); the
     * wheel's adapter styles the rows.
     */
    public static DoubleBufferList<Integer, NumberItem> createWheel(List<Integer> ints) {
        DoubleBufferList<Integer, NumberItem> wheelList = new DoubleBufferList<>();
        if (ints == null) {
            wheelList.setItems(new ArrayList<>(), NumberItem::new);
            return wheelList;
        }
        ArrayList<NumberItem> result = new ArrayList<>();
        for (Integer i : ints) {
            NumberItem item = new NumberItem(i.intValue());
            result.add(item);
        }
        wheelList.setItems(result, NumberItem::new);
        return wheelList;
    }

    /**
     * Looks the value up and, only when it is found, restyles every row around it; a value outside
     * the list, such as day 31 on a 1 to 30 wheel, leaves the wheel unchanged.
     */
    public static void scrollWheelTo(DoubleBufferList<Integer, NumberItem> wheelList, Mapper<Integer, String> txtFormat, int value) {
        int count = wheelList.getItemCount();
        int index = wheelList.indexOf(value);

        if (index >= 0 && index < count) {
            wheelList.beginEdit();
            wheelList.updateItems(new WheelItemStyler(txtFormat, value, index));
            wheelList.endEdit();
        }
    }

    /**
     * Opens an undo record for a date edit, using the frame date pick string as its name.
     */
    @Override
    public void startTask(int taskNameResIn) {
        // Only one record is open at a time: a second drag before the commit reuses it, so the
        // undo state stays the one taken first.
        if (pendingTask != null) {
            return;
        }
        FrameOp.FrameRecorder mRecord = new FrameOp.FrameRecorder(R.string.frame_date_pick, host.getPrjFileModel());
        // Undo state is captured before any value changes, so it holds the date as it was before
        // the drag.
        mRecord.captureUndo();
        pendingTask = mRecord;

        mRecord.op.redoCallback = new DispatchRunnable6(this, 23);
        mRecord.op.undoCallback = new TaskRunnable5(this, 26);
    }


    @Override
    public void onExit() {
        refreshWheels();
    }


    /**
     * Captures the redo state after the model change and commits the record; with no open record
     * it does nothing.
     */
    @Override
    public void cancelTask() {
        FrameOp.FrameRecorder task = pendingTask;
        if (task != null) {
            task.captureRedo();
            task.commit();
            pendingTask = null;
        }
    }


    /**
     * Only the month wheel gets a plain number formatter; the other wheels pass a null formatter.
     */
    public void refreshWheels() {
        scrollWheelTo(yearWheel, null, dateModel.getYear());
        scrollWheelTo(monthWheel, month -> String.valueOf(month), dateModel.getMonth());
        scrollWheelTo(dayWheel, null, dateModel.getDayOfMonth());
        scrollWheelTo(hourWheel, null, dateModel.getHourOfDay());
        scrollWheelTo(minuteWheel, null, dateModel.getMinute());
        scrollWheelTo(secondWheel, null, dateModel.getSecond());
        dirty = true;
    }


    // Rebuilds the day wheel for the current month and keeps the day within its range.
    public void updateDayWheel(){
        int month = dateModel.getMonth();

        dayWheel = createWheel(
                DateOptions.DateOptionsHolder.INSTANCE
                        .getDays(month)
        );

        // An empty day list leaves the model's day and the wheel alone. Example: day 31 with a 1
        // to 30 list sets the day to 30 and marks the controller dirty.
        int size = dayWheel.getItemCount();
        if (size > 0) {
            int minDay = dayWheel.getItemAt(0).value;
            int day = dateModel.getDayOfMonth();
            if (day < minDay) {
                dateModel.setDayOfMonth(minDay);
                dirty = true;
            }
            int maxDay = dayWheel.getItemAt(size - 1).value;
            if (day > maxDay) {
                dateModel.setDayOfMonth(maxDay);
                dirty = true;
            }
            scrollWheelTo(dayWheel, null, dateModel.getDayOfMonth());
        }
    }
}
