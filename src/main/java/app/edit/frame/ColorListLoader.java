/*
 * Turns a loaded list of color strings into color list items and stores them in the target
 * double-buffered list, then runs an optional follow-up.
 */
package app.edit.frame;

import android.util.Log;

import androidx.activity.MultiActionRunnable;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.ColorListItemUIModel;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import app.dispatch6.TypeSwitchHandler;
import app.doublebuffer.DoubleBufferList;

public final class ColorListLoader implements ResultCallback {
    public final DoubleBufferList listData;
    /**
     * Runs only after setItems; null means no follow-up.
     */
    public final Runnable wrapped;

    public ColorListLoader(DoubleBufferList listData, MultiActionRunnable wrapped) {
        this.listData = listData;
        this.wrapped = wrapped;
    }

    @Override
    public final void onResult(Object result) {
        // Expects a non-null list of strings; a null result fails in the loop below.
        List<String> colors = (List<String>) result;
        List<ColorListItemUIModel> items = new ArrayList<>();
        // A type-0 entry always comes first, so the stored list is never empty. For example,
        // ["#FFFFFF", "oops"] gives two items, the type-0 entry and white, and the bad string is
        // logged and skipped.
        ColorListItemUIModel none = new ColorListItemUIModel();
        none.setType(0);
        items.add(none);
        for (String color : colors) {
            ColorListItemUIModel uiModel = new ColorListItemUIModel();
            uiModel.setType(1);
            try {
                uiModel.setColorInt(android.graphics.Color.parseColor(color));
                items.add(uiModel);
            } catch (Exception e) {
                Log.e("FrameBgEditViewState", "loadColorList: ", e);
            }
        }
        // Items are stored before the follow-up runs, so it sees the new list.
        listData.setItems(items, new TypeSwitchHandler(12));
        Runnable action = wrapped;
        if (action != null) {
            action.run();
        }
    }
}
