// Stand-in for CameraX (androidx.camera:camera-video), which no registry here serves: the file
// that a recording writes.
package androidx.camera.video;

import java.io.File;

public final class FileOutputOptions {
    private final File mFile;

    private FileOutputOptions(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }

    public static final class Builder {
        private final File mFile;

        public Builder(File file) {
            mFile = file;
        }

        public FileOutputOptions build() {
            return new FileOutputOptions(mFile);
        }
    }
}
