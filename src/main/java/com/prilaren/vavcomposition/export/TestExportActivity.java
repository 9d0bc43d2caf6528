/*
 * Lets the user pick a video, stores its path as a MediaInfo and plays files on a SurfaceView
 * through a MediaPlayer. onCreate hands each button a listener built from this activity and an
 * integer tag, so the actual export, play, stop, report, start and cancel steps run in those
 * listener classes. startPlaying replaces any earlier player before starting a new one.
 */
package com.prilaren.vavcomposition.export;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ActionClickListener;
import com.weltetec.depthEditor.app.page.reportlist.DispatchingClickListener;
import com.prilaren.vavcomposition.R;

import app.blur.settings.ClickRouter;
import app.page.result.KeyCallbackClickListener;
import app.media4.DefaultVideoSink;
import app.media4.GLVideoExporter;
import app.dialog.ClickListener;
import app.media5.MediaInfo;
import app.media5.MediaType2;
import app.dispatch2.BaseActivity;

/**
 * Test screen for picking a video, exporting and playing the result. Each button hands this
 * activity and an integer tag to a shared click dispatcher whose fallback case serves this page.
 */
public class TestExportActivity extends BaseActivity {
    private static final String TAG = "TestExportActivity";
    /**
     * onActivityResult acts only on results that carry this request code.
     */
    private static final int REQ_SELECT_VIDEO = 123;

    public Button cancelButton;
    public Button startButton;
    public Button reportButton;

    /**
     * Null until a pick succeeds.
     */
    public MediaInfo source;
    public TextView pathView;
    public Button exportButton;
    public SurfaceView surfaceView;
    public Button playButton;
    public MediaPlayer mediaPlayer;
    public Button stopButton;
    public TextView logView;
    public TextView progressText;

    public static final int defaultValue = 0;

    public DefaultVideoSink exporter;
    public GLVideoExporter frameSource;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_export);
        surfaceView = findViewById(R.id.surface_view);

        Button selectVideoBtn = findViewById(R.id.select_video_btn);
        selectVideoBtn.setOnClickListener(new ClickListener(this, 2));
        pathView = findViewById(R.id.path_view);
        // String concatenation turns a null source into the text "null" on first display.
        pathView.setText("" + source);

        exportButton = findViewById(R.id.export_btn);
        exportButton.setOnClickListener(new ActionClickListener(this, 25));

        playButton = findViewById(R.id.play_btn);
        playButton.setOnClickListener(new ClickRouter(this, 27));

        stopButton = findViewById(R.id.stop_btn);
        stopButton.setOnClickListener(new KeyCallbackClickListener(this, 3));

        // Only export starts enabled, while play and stop begin disabled.
        exportButton.setEnabled(true);
        playButton.setEnabled(false);
        stopButton.setEnabled(false);
        // 收集日志的地方
        logView = findViewById(R.id.out);
        logView.setMovementMethod(new ScrollingMovementMethod());
        // The export listeners' progress lines go here.
        progressText = findViewById(R.id.progress_text);

        reportButton = findViewById(R.id.report_btn);
        reportButton.setOnClickListener(new DispatchingClickListener(this, 8));

        startButton = findViewById(R.id.start_ui_clock_btn);
        startButton.setOnClickListener(new app.focus.ui.ActionClickListener(this, 1));

        cancelButton = findViewById(R.id.cancel_export_btn);
        cancelButton.setOnClickListener(new app.purchase.banner.ActionClickListener(this, 7));

        EditText vWidthEt = findViewById(R.id.v_width_edit);
        EditText vFpsEt = findViewById(R.id.v_fps_edit);
    }

    /**
     * A static helper that takes the activity explicitly. It stops and releases the old player
     * first so only one player holds the surface. prepare() is synchronous and blocks the calling
     * thread.
     */
    public static void startPlaying(TestExportActivity that, String path) {
        if (that.mediaPlayer != null) {
            that.mediaPlayer.stop();
            that.mediaPlayer.release();
            that.mediaPlayer = null;
        }
        that.mediaPlayer = new MediaPlayer();
        try {
            that.mediaPlayer.setDataSource(path);
            that.mediaPlayer.prepare();
            that.mediaPlayer.setSurface(that.surfaceView.getHolder().getSurface());
            that.mediaPlayer.start();
        } catch (IOException e) {
            Log.e(TAG, "startPlaying: ", e);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SELECT_VIDEO) {
            // Path stays empty on a cancelled pick or on any failure below, so source keeps its
            // earlier value.
            String path = "";
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri uri = data.getData();
                    // The file path is read from the DATA column. Any exception from the query, a
                    // null cursor or a missing column is printed and leaves path empty.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    //好像是android多媒体数据库的封装接口，具体的看Android文档
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    try {
                        cursor.moveToFirst();
                        path = cursor.getString(cursor.getColumnIndex(proj[0]));
                    } finally {
                        // The finally block closes the cursor even when moving to or reading the
                        // row fails.
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only a non-empty path replaces source, and the path is passed in both string
            // positions of MediaInfo.
            if (!TextUtils.isEmpty(path)) {
                source = new MediaInfo(
                        MediaType2.VIDEO,
                        path,
                        path,
                        0);
                // pathView is checked for null before the new source is shown.
                if (pathView != null) {
                    pathView.setText(source + "");
                }
            }
        }
    }


}
