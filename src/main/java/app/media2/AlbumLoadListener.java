package app.media2;

import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder;

import java.util.ArrayList;

/** Gets the device's photos and their album folders once they are loaded. */
public interface AlbumLoadListener {
    void onAlbumsLoaded(ArrayList<FileItem> files, ArrayList<LocalAlbumFolder> folders);
}
