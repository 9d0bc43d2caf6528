package app.jalnetec;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

/**
 * Decode the model data and convert it into usable resource {@link app.jalnetec.FileResource}.
 * */
public final class FileDecoder implements ResourceDecoder {

    /**
     * {@inheritDoc}
     * */
    @Override
    public final Resource decode(Object path, int width, int height, Options options) {
        // A model that is not a File fails this cast with ClassCastException. Width, height and
        // options have no effect.
        File file = (File)path;
        return new FileResource(file);
    }

    /**
     * {@inheritDoc}
     * */
    @Override
    public final boolean handles(Object path, Options options) {
        File file = (File)path;
        return true;
    }
}
