/*
 * Drives the large countdown text of a ZoomAssistView. On each tick it writes the current whole
 * second into zoomText and shrinks the text from full size toward 0.8 within that second. When the
 * countdown finishes, it runs the finish action only if the owner is shown, the availability check
 * passes and hints are not suppressed. In every case it then hides the hint.
 */
package app.camera.preview;

import android.os.CountDownTimer;

import app.gate.Availability;
import dispatch.DeviceUtils;

public final class CountdownHintTimer extends CountDownTimer {
    public final ZoomAssistView owner;
    public final Runnable onFinishAction;
    public final Availability visibilityCheck;
    public int remainingSeconds;

    public CountdownHintTimer(ZoomAssistView owner, long millisInFuture, int startSeconds, Runnable onFinishAction, Availability visibilityCheck) {
        // Ticks every 50 ms, so both the digit and its scale are refreshed many times per second.
        super(millisInFuture, 50L);
        this.owner = owner;
        this.onFinishAction = onFinishAction;
        this.visibilityCheck = visibilityCheck;
        remainingSeconds = startSeconds;
    }

    @Override
    public void onFinish() {
        // The hint is hidden even when the action is skipped, so the text never stays on screen
        // after the countdown.
        ZoomAssistView view = owner;
        if (onFinishAction != null) {
            if (view.isShown() && visibilityCheck.isAvailable()) {
                if (!view.hintSuppressed) {
                    onFinishAction.run();
                }
            }
        }
        view.hideHint();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        float seconds = millisUntilFinished / 1000.0f;
        // Suppose remainingSeconds is 3 and 1.9 s are left: 1.9 < 2, so the text becomes 2; lerp
        // then gets 2 − 1.9 = 0.1 with the bounds 1.0 and 0.8.
        float f = remainingSeconds - 1;
        if (seconds < f) {
            int next = (int) f;
            remainingSeconds = next;
            owner.zoomText.setText(String.valueOf(next));
        }
        float scale = DeviceUtils.lerp(1.0f, 0.8f, remainingSeconds - seconds);

        owner.zoomText.setScaleX(scale);
        owner.zoomText.setScaleY(scale);
    }
}
