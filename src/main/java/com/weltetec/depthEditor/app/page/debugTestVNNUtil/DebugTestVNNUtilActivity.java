/*
 * Debug page for picking a photo and running a test on it. One button starts selection and the
 * other starts the test, each through a shared listener with its own code. When a result comes
 * back, the page resolves the image's file path through the media content provider, shows a wait
 * screen, and decodes the photo on a background thread. A decoded bitmap, if any, is held in a
 * field and recycled when the page is destroyed.
 */
package com.weltetec.depthEditor.app.page.debugTestVNNUtil;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import analytics.ThreadUtils;
import app.dispatch6.TaggedRunnable;
import app.navbar.BasePageActivity;
import app.depth.mibetro.ViewActionClickListener;
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.EditClickListener;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityDebugTestVnnutilBinding;

public class DebugTestVNNUtilActivity extends BasePageActivity {

    public static final int defaultCode = 0;
    public ActivityDebugTestVnnutilBinding binding;
    /**
     * Stays null until a decode stores a bitmap, so every user of it must check for null.
     */
    @Nullable
    public Bitmap bitmap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDebugTestVnnutilBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnSelectPhoto.setOnClickListener(new EditClickListener(this, 9));
        binding.btnTest.setOnClickListener(new ViewActionClickListener(this, 4));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Recycling releases the bitmap's pixel memory at once. Clearing the field then stops
        // later code from using a recycled bitmap.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The path remains empty when the result is not OK or the lookup fails, and the decode
        // task still runs with that empty path.
        String photoPath = "";

        if (resultCode == RESULT_OK) {
            try {
                Uri uri = data.getData();
                // The DATA column holds the image's file path on the device.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor actualimagecursor = this.getContentResolver().query(uri, proj, null, null, null);
                try {
                    actualimagecursor.moveToFirst();
                    int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
                    photoPath = actualimagecursor.getString(actual_image_column_index);
                } finally {
                    actualimagecursor.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
                photoPath = "";
            }
        }

        // The wait screen is shown before the background decode starts.
        setWaitScreen(true);
        // decode the selected photo off the main thread
        ThreadUtils.execute(new TaggedRunnable(11, this, photoPath), "DebugTestVNNUtilActivit_decodeBm");
    }

    @Override
    public final void onReceiveEvent(Event e) {

    }

}
