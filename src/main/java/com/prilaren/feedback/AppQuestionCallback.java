/*
 * Reacts to the outcome of sending an app question: on failure, while the feedback screen is still
 * alive, it stores the question on the message adapter and shows the input bar on the UI thread.
 */
package com.prilaren.feedback;

import android.view.View;

import com.prilaren.feedback.http.response.AppQuestion;

import listeners.SendListener;
import feedback.ui.AskDialogListener;

public final class AppQuestionCallback implements SendListener {
    public final AskDialogListener host;
    public final AppQuestion question;

    public AppQuestionCallback(
            final AskDialogListener host,
            final AppQuestion question) {
        this.host = host;
        this.question = question;
    }

    @Override
    public final void onSent(boolean success) {
        // Callbacks can arrive after the screen has closed, so a destroyed or finishing activity
        // is left untouched.
        if (host.activity.isDestroyedOrFinishing()) {
            return;
        }

        if (!success) {
            // 发送失败，显示输入框。
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    host.activity.adapter.appQuestion = question;
                    host.activity.inputBar.setVisibility(View.VISIBLE);
                }
            };
            host.activity.runOnUiThread(r);
        }
    }
}
