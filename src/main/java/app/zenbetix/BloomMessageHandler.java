/*
 * Turns message codes posted to the given looper into actions on the activity. Code 0 opens the
 * system document picker for an image; codes 1 to 3 set the renderer mode, queue the source bitmap
 * for upload as texture 0 and request a redraw. The upload goes through the renderer's queue, so
 * its GL work runs at the start of the next frame on the GL thread.
 */
package app.zenbetix;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prilaren.hotdl.gleffect.zenbetix.ZenbeTixActivity;

public final class BloomMessageHandler extends Handler {

    public final ZenbeTixActivity activity;

    public BloomMessageHandler(ZenbeTixActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                Intent pick = new Intent();
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                pick.setType("image/*");
                pick.setAction(Intent.ACTION_OPEN_DOCUMENT);
                activity.startActivityForResult(pick, 1);
                break;
            }
            case 1: {
                activity.renderer.mode = 0;
                activity.renderer.queueTextureUpdate(activity.sourceBitmap, true, 0);
                activity.requestRender();
                break;
            }
            case 2:
            case 3: {
                // Codes 2 and 3 select renderer modes 1 and 2, the single-pass grade and the
                // blur-then-grade paths.
                activity.renderer.mode = msg.what - 1;
                activity.renderer.queueTextureUpdate(activity.sourceBitmap, true, 0);
                int[] raw = activity.strengths;
                // Each of the five strengths is divided by 100, so a stored 50 becomes 0.5; modes
                // 1 and 2 read all five, so strengths needs at least five entries.
                activity.renderer.params = new float[]{
                        raw[0] / 100.0f, raw[1] / 100.0f, raw[2] / 100.0f,
                        raw[3] / 100.0f, raw[4] / 100.0f};
                activity.requestRender();
                break;
            }
        }
    }
}
