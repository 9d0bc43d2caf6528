package app.filter3;

import app.util.ViewUtils;
import image.BitmapUtils;

import android.graphics.Bitmap;

import java.text.DecimalFormat;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class BitmapPreloader
{
    public ConcurrentHashMap<String, Bitmap> bitmaps;
    public ConcurrentLinkedQueue<String> pendingKeys;
    public DecimalFormat indexFormat;
    public String prefix;
    public int count;
    public String directory;
    public int nextIndex;
    public boolean running;
    public long timestamp;
    public boolean loading;
    public boolean stopped;
    
    /**
     * With prefix "f" and an indexFormat of "000", n = 7 gives "f_007.jpg".
     */
    public final String fileName(int n) {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.prefix);
        sb.append("_");
        sb.append(this.indexFormat.format(n));
        sb.append(".jpg");
        return sb.toString();
    }
    
    public final void loadNext() {
        // nextIndex advances even if decoding fails, so a missing frame is skipped rather than
        // retried. Bitmaps are keyed by file name, not full path.
        final String fileName = this.fileName(this.nextIndex++);
        // No view size here: 0 takes the decoder's own limit (9999 px).
        final Bitmap decodeScaledBitmap = BitmapUtils.decodeScaledBitmap(0, ViewUtils.joinStrings(new StringBuilder(), this.directory, "/", fileName));
        if (decodeScaledBitmap != null && !decodeScaledBitmap.isRecycled()) {
            this.bitmaps.put(fileName, decodeScaledBitmap);
        }
    }
    
    public interface Callback2
    {
        void onComplete();
    }
}
