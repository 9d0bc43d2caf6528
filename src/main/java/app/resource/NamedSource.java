/*
 * Pairs a StreamOrigin with a display name and opens the origin's input stream on demand.
 */
package app.resource;

import origin.StreamOrigin;
import util.MessageHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.OpenOption;

public final class NamedSource {
    public final String name;
    public final StreamOrigin<?, ?> source;

    public NamedSource(StreamOrigin<?, ?> source, String name) {
        this.name = name;
        this.source = source;
    }

    public InputStream openStream() throws IOException {
        OpenOption[] options = new OpenOption[0];
        // Each call opens a new stream with no open options; the caller must close it.
        return source.openInputStream(options);
    }

    @Override
    public String toString() {
        return MessageHelper.appendBoth(new StringBuilder(NamedSource.class.getSimpleName()).append("["), name, "]");
    }
}
