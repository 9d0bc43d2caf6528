/*
 * RecyclerView subclass that seals touch dispatch with a final override; each event goes to the
 * standard RecyclerView dispatch, and its result is returned unchanged.
 */
package com.weltetec.depthEditor.app.page.result.view.watermarkSettingsView.customDateAndAuthorNameDialog.dateSelectorView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        event.getActionMasked();

        return super.dispatchTouchEvent(event);
    }
}
