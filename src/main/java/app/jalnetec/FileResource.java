/*
 * Wraps a non-null File as a Glide Resource. get hands back the same File, and the resource class
 * is the file object's runtime class. The reported size is always 1 whatever the file length, and
 * recycle releases nothing.
 */
package app.jalnetec;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import java.io.File;

/**
 * Usable resource, based on the parsed model data.
 * */
public final class FileResource implements Resource {

    public final Object file;

    public FileResource (File file) {
        Preconditions.checkNotNull(file, "Argument must not be null");
        this.file = file;
    }

    /**
     * {@inheritDoc}
     * */
    @Override
    public final Class<File> getResourceClass() {
        return (Class<File>)file.getClass();
    }

    /**
     * {@inheritDoc}
     * */
    @Override
    public final Object get() {
        return file;
    }

    /**
     * {@inheritDoc}
     * */
    @Override
    public final int getSize() {
        return 1;
    }

    /**
     * {@inheritDoc}
     * */
    @Override
    public final void recycle() {

    }
}
