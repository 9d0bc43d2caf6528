package com.prilaren.vavcomposition.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.page.album.DevicePhotos;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The export test screen (nothing in the program opens it; a developer starts it by name): its
 * export button starts the video exporter on a test signal, and a video picked through its select
 * button becomes the source it shows. The host's GL makes no texture for the video task's frames,
 * so the export stops there with its error, and all four of the exporter's tasks end.
 */
@RunWith(RobolectricTestRunner.class)
public class TestExportActivityTest {

    @Test
    public void exportStartsTheExporterAndAPickedVideoBecomesTheSource() throws Exception {
        AppStart.firstStart();
        TestExportActivity screen = (TestExportActivity) AppStart.open(new Intent(App.instance, TestExportActivity.class));
        assertEquals("null", screen.pathView.getText().toString());

        // with no video picked, the exporter runs on its random-colour frames and sine tone
        screen.exportButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.exportButton.isEnabled());
        assertTrue(screen.playButton.isEnabled());
        assertEquals(1, screen.frameSource.state);

        File video = new File(App.context.getCacheDir(), "clip.mp4");
        video.createNewFile();
        screen.findViewById(com.prilaren.vavcomposition.R.id.select_video_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("video/*", pick.intent.getType());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(DevicePhotos.pick(video)));
        assertEquals(video.getPath(), screen.source.filePath);
        assertTrue(screen.pathView.getText().toString().contains(video.getPath()));

        AppStart.waitFor(() -> screen.exportButton.isEnabled());
        assertTrue(screen.logView.getText().toString().startsWith("ExportResult{code=1006"));
        assertNull("the last task waited for, the muxer's, ended", screen.frameSource.muxTaskFuture);
    }
}
