package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/** The free-space check that the camera and export steps make before they write a photo. */
@RunWith(RobolectricTestRunner.class)
public class StorageInfoTest {

    @Test
    public void freeSpaceIsTheAvailableBlocksTimesTheBlockSize() {
        // 51200 blocks of 4 KiB: 200 MiB free, below the 800 MiB the check asks for
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory().getPath(), 102400, 51200, 51200);
        assertEquals(51200L * ShadowStatFs.BLOCK_SIZE, StorageInfo.getAvailableBytes());
        assertFalse(StorageInfo.hasEnoughSpace(0L));
    }
}
