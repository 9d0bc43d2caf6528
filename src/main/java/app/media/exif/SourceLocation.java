/*
 * Holds one file location reference, with no logic.
 */
package app.media.exif;

import com.prilaren.vavcomposition.utils.file.FileLocation;

public final class SourceLocation {
    public FileLocation location;
}
