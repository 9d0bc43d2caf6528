/*
 * Holds the generated binding and the page state for the permission usage instruction dialog; both
 * are public fields filled from outside, and the constructor adds nothing to FrameLayout's.
 */
package com.weltetec.depthEditor.app.page.album.permUsageInstructionDialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.databinding.PageHomePermUsageInstructionDialogViewBinding;

import page.holder.PageContextHolder;

public class PermUsageInstructionDialogView extends FrameLayout {

    public PageHomePermUsageInstructionDialogViewBinding binding;
    public PageContextHolder state;

    public PermUsageInstructionDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(PageContextHolder state) {
        this.state = state;
    }
}
