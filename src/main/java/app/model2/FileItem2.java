/*
 * File entry with a name and path, plus a selection flag kept out of JSON.
 */
package app.model2;

import com.fasterxml.jackson.annotation.JsonIgnore;

public final class FileItem2 {
    public String name;
    public String path;
    public @JsonIgnore boolean selected;

    public FileItem2() {
    }

    public FileItem2(int ignored) {
    }

    public @JsonIgnore boolean matches(FileItem2 fileItem2) {
        if (fileItem2 == null) {
            return false;
        }
        // Both fields must be non-null and equal, so two entries with null names never match.
        return name != null && name.equals(fileItem2.name) && path != null && path.equals(fileItem2.path);
    }
}
