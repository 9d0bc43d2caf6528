/*
 * A frame layout that holds a page state handed in through setState, next to a view binding field;
 * setState only stores the state and triggers no redraw or view update.
 */
package com.weltetec.depthEditor.app.page.camerasetting.permUsageIntructionDialog;

import pagestate.PageState;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.databinding.PageCameraSettingPerUsageInstructionDialogViewBinding;

public class PermUsageInstructionDialogView extends FrameLayout {
    public PageCameraSettingPerUsageInstructionDialogViewBinding binding;
    public PageState state;

    public PermUsageInstructionDialogView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setState(PageState state) {
        this.state = state;
    }
}
