/*
 * Shared singleton that records the latest path and its type, then asks the shared ImageCache for
 * static-image media info at that path.
 */
package app.renvovo;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.media.ImageCache;
import app.media5.MediaType2;

public final class ImageLoadRequest {
    public String path;
    public int type;

    public final void load(int pathType, String path) {
        this.type = pathType;
        this.path = path;
        ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE, new FileLocation(path, 0), 0L);
    }

    public static final class ImageLoadRequestHolder {
        public static final ImageLoadRequest INSTANCE = new ImageLoadRequest();

        static {
            // The type starts at 1 and keeps that value until load overwrites it.
            INSTANCE.type = 1;
        }
    }
}
