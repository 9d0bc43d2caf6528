/*
 * Holds which item the preview page shows and derives the list it pages through from the owning
 * page context. The mode field picks the album source, currentIndex is written by the pager
 * listener, and pendingEvent marks an open preview that back or edit closes by dispatching SCALE.
 * getVisibleItems rebuilds a fresh list on each call, stripping leading placeholder entries. The
 * rules for stripping depend on whether only user-selected media access is granted.
 */
package app.camera.click;

import android.content.pm.PackageManager;
import android.os.Build;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;

import permission.PermissionUtil;

import java.util.LinkedList;
import java.util.List;

public final class PreviewPageState {
    public final BasePageContext<?> pageContext;

    public int mode = 0;
    public int currentIndex;
    public boolean pendingEvent;

    public PreviewPageState(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * Album contexts use the current folder in mode 0 and collectVisibleMedia in mode 1. Portfolio
     * contexts ignore mode. Any other context, or a missing folder, yields an empty list.
     */
    public final LinkedList getVisibleItems() {
        BasePageContext<?> pageContext = this.pageContext;
        List fileItems = null;
        if (pageContext instanceof BaseAlbumPageContext) {
            int i = this.mode;
            if (i == 0) {
                fileItems = ((BaseAlbumPageContext) pageContext).currentFolder.getFileItems();
            } else if (i == 1) {
                fileItems = ((BaseAlbumPageContext) pageContext).collectVisibleMedia();
            }
        } else if (pageContext instanceof PortfolioPageContext) {
            PortfolioPageContext portfolioPageContext = (PortfolioPageContext) pageContext;
            if (portfolioPageContext.resolveCurrentFolder() != null) {
                fileItems = portfolioPageContext.resolveCurrentFolder().getFileItems();
            }
        }

        LinkedList<FileItem> items = new LinkedList<>();

        // Partial access: only user-selected media is granted, without full image or video access
        boolean partialAccess = false;
        // Partial access is only possible on API 34 and up. It counts as partial only when
        // user-selected access is granted and neither full image nor full video access is.
        if (Build.VERSION.SDK_INT >= 34
                && PermissionUtil.checkPermission(App.instance, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                == PackageManager.PERMISSION_GRANTED) {

            partialAccess = true;

            String[] permissions = new String[]{
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO"
            };

            for (String permission : permissions) {
                if (PermissionUtil.checkPermission(App.instance, permission)
                        == PackageManager.PERMISSION_GRANTED) {
                    partialAccess = false;
                    break;
                }
            }
        }

        boolean removeCameraAtZeroIndex;
        boolean hasPermissionItem;

        // With full access, only a camera entry at index 0 is dropped: [camera, a, b] becomes [a,
        // b].
        if (!partialAccess) {
            removeCameraAtZeroIndex = false;
            if (fileItems != null && fileItems.size() > 0) {
                FileItem firstItem = (FileItem) fileItems.get(0);
                if (firstItem != null && firstItem.isCamera()) {
                    removeCameraAtZeroIndex = true;
                }
            }

            if (fileItems != null) {
                items.addAll(fileItems);
                if (removeCameraAtZeroIndex) {
                    items.remove(0);
                }
            }
            return items;
        }

        // In partial mode, the permission flag is read from index 0 and the camera flag from index
        // 1 of the source list, and both are decided before anything is removed. Each removal then
        // takes the new head. [permission, camera, a, b] loses index 0 twice and becomes [a, b].
        if (fileItems == null || fileItems.size() <= 1 || fileItems.get(1) == null) {
            removeCameraAtZeroIndex = false;
        } else {
            removeCameraAtZeroIndex = ((FileItem) fileItems.get(1)).isCamera();
        }

        boolean removePermissionAtZeroIndex;
        if (fileItems == null || fileItems.size() <= 0 || fileItems.get(0) == null) {
            removePermissionAtZeroIndex = false;
        } else {
            removePermissionAtZeroIndex = ((FileItem) fileItems.get(0)).isPermissionItem();
        }

        if (fileItems != null) {
            items.addAll(fileItems);
            if (removePermissionAtZeroIndex) {
                items.remove(0);
            }
            if (removeCameraAtZeroIndex) {
                items.remove(0);
            }
        }

        return items;
    }

    /**
     * Acts on the item at currentIndex in a freshly built list, so currentIndex must be within
     * that list's range. Album mode 0 reports a selection, mode 1 a click, and portfolio contexts
     * open the file. It then closes the pending preview the same way the back button does.
     */
    public final void notifySelected() {
        LinkedList<FileItem> items = getVisibleItems();
        FileItem fileItem = items.get(currentIndex);

        BasePageContext<?> pageContext = this.pageContext;

        if (pageContext instanceof BaseAlbumPageContext) {
            if (mode == 0) {
                ((BaseAlbumPageContext) pageContext).onFileSelected(fileItem);
            } else if (mode == 1) {
                ((BaseAlbumPageContext) pageContext).onFileClicked(fileItem);
            }

        } else if (pageContext instanceof PortfolioPageContext) {
            ((PortfolioPageContext) pageContext).openFileItem(fileItem);
        }

        if (pendingEvent) {
            pendingEvent = false;
            pageContext.dispatchEvent(Event.EventPresets.SCALE);
        }
    }
}
