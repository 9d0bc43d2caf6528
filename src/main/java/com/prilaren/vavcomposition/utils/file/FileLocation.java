/*
 * A value type naming a file by a path and an integer fileFrom that says how the path resolves: 0
 * is a plain filesystem path, 1 an Android asset name. getAbsPath turns either form into a usable
 * location. equals and hashCode cover both fields, so instances work as map keys. The copy methods
 * and copy constructor duplicate the path string and throw if the source path is null.
 */
package com.prilaren.vavcomposition.utils.file;

import java.io.File;
import java.util.Objects;

public class FileLocation {
    /**
     * path or assets name.
     */
    public String path;
    /**
     * Only 0 (file) and 1 (asset) are accepted by getAbsPath; other values throw there.
     */
    public int fileFrom;

    public FileLocation(String path, int fileFrom) {
        this.path = path;
        this.fileFrom = fileFrom;
    }

    public FileLocation() {
    }

    public FileLocation copy() {
        FileLocation ret = new FileLocation();
        ret.path = new String(path);
        ret.fileFrom = fileFrom;
        return ret;
    }

    public void copyFrom(FileLocation src) {
        path = new String(src.path);
        fileFrom = src.fileFrom;
    }

    public String getFilename() {
        // Returns the last path segment for either kind, e.g. "img/x.png" gives "x.png".
        return new File(path).getName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FileLocation that = (FileLocation) o;
        return fileFrom == that.fileFrom && Objects.equals(path, that.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, fileFrom);
    }

    /**
     * The plain path for files, the path with the asset scheme for assets.
     */
    public String getAbsPath() {
        switch (fileFrom) {
            case 0:
                return path;
            case 1:
                return "file:///android_asset/" + path;
            default:
                throw new RuntimeException("todo");
        }
    }

    @Override
    public String toString() {
        return "FileLocation{" +
                "path='" + path + '\'' +
                ", fileFrom=" + fileFrom +
                '}';
    }

    public FileLocation(FileLocation origin) {
        this.path = new String(origin.path);
        this.fileFrom = origin.fileFrom;
    }
}
