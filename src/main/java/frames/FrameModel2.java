package frames;

import android.graphics.Bitmap;

/** A sequence of frames played at a fixed rate, decoded one frame at a time. */
public interface FrameModel2 {
    int getFrameCount();

    int getFrameWidth();

    int getFrameHeight();

    Bitmap decodeFrame(int index);

    long getDurationUs();

    String id();

    default long duration() {
        return getDurationUs();
    }

    default int width() {
        return getFrameWidth();
    }

    default int height() {
        return getFrameHeight();
    }

    /** The frame shown at the given time; the end of the sequence maps to its last frame. */
    default int frameIndexAt(long us) {
        int count = getFrameCount();
        long duration = getDurationUs();
        if (duration <= 0) {
            return 0;
        }
        int index = (int) (us * count / duration);
        return Math.max(0, Math.min(count - 1, index));
    }
}
