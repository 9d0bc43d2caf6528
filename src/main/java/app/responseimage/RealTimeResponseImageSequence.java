/*
 * Supplies frames of an image sequence, stored either in app assets under
 * realTimeResponseImage/folder or, with the three-argument constructor, as files under a
 * FileUtils2 path. Each constructor lists the frames, sorts them by the numeric index in their
 * names and reads the first frame's size. The count, width and height getters never return zero:
 * an empty list or an unread size is reported through ColorTempTransform, and 1 is returned
 * instead. decodeFrame loads one frame by index from the same source.
 */
package app.responseimage;

import frames.FrameModel2;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.bitmap.BitmapUtil;

import com.weltetec.depthEditor.app.App;

import tracking.ColorTempTransform;
import util2.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class RealTimeResponseImageSequence implements FrameModel2 {
    /**
     * Asset names in asset mode and absolute paths in file mode, kept sorted by frame index.
     */
    public final ArrayList<String> frames = new ArrayList<>();
    public int height;
    /**
     * Set only by the file constructor. It tells decodeFrame to treat entries as paths for
     * decodeFile rather than as asset names.
     */
    public boolean fromFile;
    public int width;

    public final String folder;

    public RealTimeResponseImageSequence(String folder, boolean reverse) {
        this.folder = folder;
        AssetManager assetManager = App.instance.getAssets();
        try {
            String dir = "realTimeResponseImage/" + folder;
            String[] files = assetManager.list(dir);
            // An empty folder reaches get(0) and throws. The catch logs it and leaves width and
            // height at 0, which the getters then report.
            if (files != null) {
                this.frames.addAll(Arrays.asList(files));
                Collections.sort(this.frames, new FrameIndexComparator(this, reverse));
                int[] size = BitmapUtil.readImageSize(1, dir + "/" + this.frames.get(0));
                this.width = size[0];
                this.height = size[1];
            }
        } catch (Exception exc) {
            Log.e("RealTimeResponseImageCo", "loadConfigs: ", exc);
        }
    }

    /**
     * Strips any directory, then parses the text between the last underscore and the last dot, so
     * dir/frame_12.png gives 12. A name with no dot or with a non-numeric index throws.
     */
    public static int parseFrameIndex(String frameName) {
        int slashIdx = frameName.lastIndexOf("/");
        if (slashIdx != -1) {
            slashIdx++;
            frameName = frameName.substring(slashIdx);
        }
        int start = frameName.lastIndexOf("_") + 1;
        int end = frameName.lastIndexOf(".");
        return Integer.parseInt(frameName.substring(start, end));
    }

    @Override
    public int getFrameCount() {
        ArrayList<String> list = this.frames;
        if (list.isEmpty()) {
            ColorTempTransform.reportAnomaly(this.folder);
            return 1;
        }
        return list.size();
    }

    @Override
    public int getFrameHeight() {
        int result = this.height;
        if (result == 0) {
            ColorTempTransform.reportAnomaly(this.folder);
            return 1;
        }
        return result;
    }

    @Override
    public int getFrameWidth() {
        int result = this.width;
        if (result == 0) {
            ColorTempTransform.reportAnomaly(this.folder);
            return 1;
        }
        return result;
    }

    @Override
    public Bitmap decodeFrame(int index) {
        boolean fromFile = this.fromFile;
        ArrayList<String> list = this.frames;
        if (fromFile) {
            // In file mode, a frame that cannot be decoded comes back as null from decodeFile.
            return BitmapFactory.decodeFile(list.get(index));
        }
        String filename = list.get(index);
        try {
            // the asset decoder may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            return BitmapUtil.decodeAssetFileLimit(0x7fffffff, "realTimeResponseImage/" + this.folder + "/" + filename);
        } catch (IOException e) {
            Log.i("RealTimeResponseImageCo", "decodeFrame: ", e);
            // A failed asset read yields null instead of an exception, so callers must handle a
            // missing frame.
            return null;
        }
    }

    // duration in microseconds at 30 frames per second
    @Override
    public long getDurationUs() {
        // For example, 45 frames give 1,000,000 × 45 / 30 = 1,500,000 µs. An empty list counts as
        // one frame, giving about 33,333 µs.
        return (long)((double)TimeUnit.SECONDS.toMicros(1) * (double)this.getFrameCount() / 30.0);
    }

    @Override
    public String id() {
        return this.folder;
    }

    /**
     * Builds the sequence from files on disk. Entries become absolute paths, and fromFile makes
     * decodeFrame read them with decodeFile.
     */
    public RealTimeResponseImageSequence(String folder, boolean reverse, int extra) {
        this.folder = folder;
        fromFile = true;
        try {
            String dir = FileUtils2.getFilePath("realTimeResponseImage/" + folder);
            File[] files = new File(dir).listFiles();
            if (files != null) {
                for (File file : files) {
                    this.frames.add(file.getAbsolutePath());
                }
                // parseFrameIndex strips the directory first, so the absolute paths are ordered by
                // file name alone.
                Collections.sort(this.frames, new ReversedFrameIndexComparator(this, reverse));
                int[] size = BitmapUtil.readImageSize(0, this.frames.get(0));
                this.width = size[0];
                this.height = size[1];
            }
        } catch (Exception exc) {
            Log.e("RealTimeResponseImageCo", "loadConfigs: ", exc);
        }
    }
}
