package storage;

import com.weltetec.depthEditor.app.App;

import java.io.File;

/** The directory that downloaded and updated config files are kept in. */
public final class StorageDir {
    private static final StorageDir INSTANCE = new StorageDir();

    private StorageDir() {
    }

    public static StorageDir getInstance() {
        return INSTANCE;
    }

    /** The app's files directory, ending with a separator so that a file name can be appended. */
    public String getBaseDir() {
        return App.context.getFilesDir().getAbsolutePath() + File.separator;
    }
}
