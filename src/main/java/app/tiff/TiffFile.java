/*
 * Holds a parsed TIFF: its header, its directories and a flat list of field entries, with both
 * lists exposed as read-only views of the lists passed in.
 */
package app.tiff;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TiffFile {
    public final TiffHeader header;
    public final List<ImageFileDirectory> ifds;
    public final List<IfdEntry> fields;

    public TiffFile(TiffHeader tiffHeader, ArrayList<ImageFileDirectory> ifdList, ArrayList<IfdEntry> entryList) {
        this.header = tiffHeader;
        this.ifds = Collections.unmodifiableList(ifdList);
        this.fields = Collections.unmodifiableList(entryList);
    }
}
