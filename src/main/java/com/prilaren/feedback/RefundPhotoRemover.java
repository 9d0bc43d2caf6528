/*
 * Handles confirm and cancel for the dialog shown before a deal photo is removed. Confirm removes
 * the photo view, drops its path from dealPicPaths using the view's tag as the key, updates the
 * count label, shows the add button again and closes the dialog. It then deletes the file on a new
 * thread; cancel only closes the dialog.
 */
package com.prilaren.feedback;

import android.view.View;

import refund.ui.RefundFormView;

public final class RefundPhotoRemover implements RefundFormView.RefundFormCallback {
    public final RefundFormActivity activity;
    public final View view;
    public final RefundFormView dialog;

    public RefundPhotoRemover(final RefundFormActivity activity,
                              final View view,
                              final RefundFormView dialog) {
        this.activity = activity;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        activity.dealPicsLayout.removeView(view);
        // The removed map value is the file deleted below, and it is null when the tag has no
        // entry.
        String path = activity.dealPicPaths.remove(view.getTag());
        activity.dealPicCountText.setText(
                activity.getString(R.string.fmt_add_pic_count,
                        activity.dealPicPaths.size())
        );
        if (activity.dealPicAddButton.getVisibility() != View.VISIBLE) {
            activity.dealPicAddButton.setVisibility(View.VISIBLE);
        }
        activity.container.removeView(dialog.rootView);
        // 在后台线程删除图片文件
        new Thread(new RefundPhotoDeleteTask(path)).start();
    }

    @Override
    public final void onCancel() {
        activity.container.removeView(dialog.rootView);
    }
}
