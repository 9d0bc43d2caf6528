/*
 * An activity that shows a picked image and a blurred copy through a GLSurfaceView renderer and
 * lets the user tune it. init starts a HandlerThread whose looper drives a BloomMessageHandler,
 * then sets up on-demand GL rendering, the filter button list, five seek bars, the save button and
 * a pinch detector. Filter clicks and seek bar drags send that handler a Message whose what is the
 * selected filter index. A picked image is decoded, blurred natively into a second bitmap, and
 * both are queued to the renderer as textures. onDestroy quits the background thread.
 */
package com.prilaren.hotdl.gleffect.zenbetix;

import app.zenbetix.ViewportUpdateTask;
import app.zenbetix.NoopTask;
import app.zenbetix.ZenbeTixRenderer;
import app.zenbetix.BloomMessageHandler;

import app.dispatch2.BaseActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaren.hotdl.gleffect.R;
import com.prilaren.hotdl.gleffect.jni.BlurJniUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class ZenbeTixActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * List order defines the indexes sent as msg.what and stored in selectedIndex. Seek bars react
     * only when selectedIndex is above 1, which means only the last two entries.
     */
    public static final ArrayList<String> filterNames = new ArrayList<String>(Arrays.asList(
            "选择图片",
            "原图",
            "模糊opencv",
            "模糊shader"
    ));
    /**
     * Positions listed here get a hidden button and a toast instead of a message. The array is
     * empty, so every entry is shown and sent.
     */
    public static final int[] unimplementedIndexes = {};

    public int selectedIndex = 0;
    /**
     * Holds one value per seek bar, indexed 0 to 4 in the order of the bindSeekBar calls in init,
     * each starting at 50.
     */
    public final int[] strengths = {50, 50, 50, 50, 50};

    public GLSurfaceView glView;
    public ZenbeTixRenderer renderer;
    public BloomMessageHandler handler;

    public HandlerThread processThread;
    public Bitmap sourceBitmap;
    public Bitmap blurredBitmap;

    public ScaleGestureDetector scaleDetector;
    /**
     * ScaleListener keeps each factor between 1.0 and 5.0.
     */
    public float scaleX = 1.0f, scaleY = 1.0f;

    public final void init() {
        // The thread must be started before getLooper; on a thread that was never started,
        // getLooper returns null and the handler would have no looper.
        processThread = new HandlerThread("Blur Preprocess");
        processThread.start();
        handler = new BloomMessageHandler(this, processThread.getLooper());

        renderer = new ZenbeTixRenderer();

        glView = findViewById(R.id.gl_view);
        glView.setZOrderOnTop(true);
        glView.setZOrderMediaOverlay(true);
        glView.setEGLContextClientVersion(2); // Set the Opengl ES version
        glView.setRenderer(renderer);
        // Frames are drawn only on requestRender, which is why touches, image loads and saves each
        // call it.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY); // OnDemand
        glView.setOnTouchListener(this);

        RecyclerView filterList = findViewById(R.id.filter_selector);
        filterList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        FilterAdapter adapter = new FilterAdapter();
        filterList.setAdapter(adapter);

        bindSeekBar(R.id.seekbar_blur, R.id.blur_value, 0);
        bindSeekBar(R.id.seekbar_underexp, R.id.undexp_value, 1);
        bindSeekBar(R.id.seekbar_contrast, R.id.contrast_value, 2);
        bindSeekBar(R.id.seekbar_exp, R.id.exp_value, 3);
        bindSeekBar(R.id.seekbar_sat, R.id.sat_value, 4);

        findViewById(R.id.save_btn).setOnClickListener(new SaveImageListener(this));

        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
    }

    /**
     * Connects one seek bar and its label to one slot of strengths.
     */
    public final void bindSeekBar(final int seekbarId, final int textId, final int index) {
        SeekBar seekBar = findViewById(seekbarId);
        final TextView label = findViewById(textId);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags count, and only while one of the last two filters is selected.
                // Programmatic progress changes and drags under the first two entries leave
                // strengths and the label unchanged.
                if (fromUser && selectedIndex > 1) {
                    strengths[index] = progress;
                    label.setText(String.valueOf(progress));

                    // The message carries only the filter index, not the progress value. The new
                    // value is left in strengths.
                    final Message msg = new Message();
                    msg.what = selectedIndex;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public final void requestRender() {
        glView.requestRender();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 1 with non-null data is handled; cancelled
        // picks do nothing.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                Uri imageUri = data.getData();
                try {
                    // The previous bitmaps are recycled before being replaced, so each new pick
                    // frees the old pixel memory.
                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        sourceBitmap.recycle();
                    }

                    // 读取原图
                    sourceBitmap = loadBitmap(imageUri);
                    if (sourceBitmap == null) {
                        return;
                    }

                    if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
                        blurredBitmap.recycle();
                    }

                    // 模糊后的图
                    blurredBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);

                    // native 方法处理图像，生成模糊图
                    final int largerSize = Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight());
                    // The radius grows with image size but never drops below 15. A 4000×3000 image
                    // gives 4000/25 = 160; a 300×200 image gives 12, which is raised to 15.
                    final int radius = Math.max(15, largerSize / 25);
                    BlurJniUtil.blur2(blurredBitmap, radius);

                    renderer.mode = 0;

                    // The viewport is sized to the source bitmap's width and height before the
                    // textures are queued.
                    renderer.enqueue(new ViewportUpdateTask(renderer, sourceBitmap.getWidth(), sourceBitmap.getHeight()));
                    sourceBitmap.getWidth();
                    sourceBitmap.getHeight();
                    renderer.enqueue(new NoopTask());

                    // The source bitmap goes to texture slot 0 and the blurred copy to slot 1.
                    renderer.queueTextureUpdate(sourceBitmap, false, 0);
                    renderer.queueTextureUpdate(blurredBitmap, false, 1);

                    requestRender();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * With inScaled false, density scaling is skipped, so the bitmap keeps the image's own pixel
     * size. openInputStream throws FileNotFoundException for an unreadable URI. decodeStream
     * returns null for data it cannot decode, which onActivityResult checks. The stream is closed
     * in the finally block even if decoding throws.
     */
    public final Bitmap loadBitmap(Uri uri) throws FileNotFoundException {
        // No pre-scaling
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;

        InputStream inputStream = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(inputStream, null, options);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag holds the filter name set in onBindViewHolder, and indexOf maps it back to its
        // list position. selectedIndex is updated even for entries that are then refused.
        final String name = (String) v.getTag();
        final int index = filterNames.indexOf(name);
        selectedIndex = index;

        for (int unimplementedIndex : unimplementedIndexes) {
            if (unimplementedIndex == index) {
                Toast.makeText(this, "未实现", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The index goes to the background handler, so the processing runs on that thread rather
        // than the UI thread.
        final Message msg = new Message();
        msg.what = index;
        handler.sendMessage(msg);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloom_blur);

        init();
    }

    @Override
    public final void onDestroy() {
        // Quitting the looper drops any messages still pending and ends the background thread.
        if (processThread != null) {
            processThread.quit();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Every touch event requests a frame, even one that does not change the scale. Returning
        // true keeps the rest of the gesture coming to this listener.
        scaleDetector.onTouchEvent(event);
        requestRender();
        return true;
    }

    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            // Each axis is scaled by the ratio of the current finger span to the previous one; for
            // example, a previous span of 200 and a current span of 300 multiplies the factor by
            // 1.5. A zero current span skips the update, and a zero previous span uses 1.0. The
            // result is then clamped to the range 1 to 5.
            if (detector.getCurrentSpanX() != 0) {
                scaleX *= detector.getPreviousSpanX() > 0 ? detector.getCurrentSpanX() / detector.getPreviousSpanX() : 1.0f;
            }
            scaleX = Math.min(5.0f, Math.max(1.0f, scaleX));

            if (detector.getCurrentSpanY() != 0) {
                scaleY *= detector.getPreviousSpanY() > 0 ? detector.getCurrentSpanY() / detector.getPreviousSpanY() : 1.0f;
            }
            scaleY = Math.min(5.0f, Math.max(1.0f, scaleY));

            System.out.println("=========== Scale Factor: " + scaleX + ", " + scaleY);

            return true;
        }
    }

    public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

        @Override
        public final FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FilterViewHolder(getLayoutInflater().inflate(R.layout.rv_filter_item, parent, false));
        }

        @Override
        public final void onBindViewHolder(FilterAdapter.FilterViewHolder holder, int position) {
            holder.button.setText(filterNames.get(position));
            holder.button.setTag(filterNames.get(position));

            // A button whose position is in unimplementedIndexes is set to GONE; every other
            // button is shown.
            int vis = View.VISIBLE;
            for (int i : unimplementedIndexes) {
                if (i == position) {
                    vis = View.GONE;
                    break;
                }
            }
            holder.button.setVisibility(vis);
        }

        @Override
        public final int getItemCount() {
            return filterNames.size();
        }

        public final class FilterViewHolder extends RecyclerView.ViewHolder {
            public final Button button;

            public FilterViewHolder(View itemView) {
                super(itemView);
                button = itemView.findViewById(R.id.button);
                // Every button routes clicks to the activity's onClick, which reads the filter
                // name from the button's tag.
                button.setOnClickListener(ZenbeTixActivity.this);
            }
        }
    }
}
