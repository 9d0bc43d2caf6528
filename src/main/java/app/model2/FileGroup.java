package app.model2;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.LinkedList;

public final class FileGroup {
    public String name;
    public LinkedList<FileItem2> items;
    public @JsonIgnore boolean selected;

    /**
     * Selecting the group keeps any existing file selection and selects every file only when none
     * is selected yet. Deselecting clears every file. A null list only updates the group flag.
     */
    public @JsonIgnore void setSelected(boolean selected) {
        this.selected = selected;

        if (items == null) {
            return;
        }
        if (selected) {
            // если хотя бы один файл уже выделен, выделение файлов не трогаем
            for (FileItem2 fileItem2 : items) {
                if (fileItem2.selected) {
                    return;
                }
            }
        }
        for (FileItem2 fileItem2 : items)
            fileItem2.selected = selected;
    }

    /**
     * @return true - если в списке файлов содержится файл с данным путём
     */
    public @JsonIgnore boolean containsPath(String path) {
        // A null list or a file with a null or empty path never matches, even for an empty query.
        if (items == null) {
            return false;
        }
        for (FileItem2 fileItem2 : items) {
            // если путь файла совпадает с искомым
            if (!TextUtils.isEmpty(fileItem2.path) && fileItem2.path.equals(path)) {
                return true;
            }
        }
        return false;
    }
}
