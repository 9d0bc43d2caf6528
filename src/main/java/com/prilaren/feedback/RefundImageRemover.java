package com.prilaren.feedback;

import android.view.View;

import refund.ui.RefundFormView;

/**
 * Confirm dialog for removing one picture from the other-pics row. Cancel only closes the dialog.
 * Confirm also updates the count, the add button and the submit state, and deletes the file.
 */
public final class RefundImageRemover implements RefundFormView.RefundFormCallback {
    public final RefundFormActivity activity;
    public final View view;
    public final RefundFormView dialog;

    public RefundImageRemover(final RefundFormActivity activity,
                              final View view,
                              final RefundFormView dialog) {
        this.activity = activity;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        activity.otherPicsLayout.removeView(view);
        // The view's tag is the key into otherPicPaths. The path it returns is the file deleted
        // below, and it is null when the tag has no entry.
        String path = activity.otherPicPaths.remove(view.getTag());
        activity.otherPicCountText.setText(
                activity.getString(R.string.fmt_add_pic_count,
                        activity.otherPicPaths.size())
        );
        // Removing a picture shows the add button again if it was hidden.
        if (activity.otherPicAddButton.getVisibility() != View.VISIBLE) {
            activity.otherPicAddButton.setVisibility(View.VISIBLE);
        }
        activity.container.removeView(dialog.rootView);
        // 刷新按钮状态
        activity.submitButton.setSelected(activity.validateForm(false));

        // 在后台线程删除图片文件
        new Thread(new RefundImageDeleteTask(path)).start();
    }

    @Override
    public final void onCancel() {
        activity.container.removeView(dialog.rootView);
    }
}
