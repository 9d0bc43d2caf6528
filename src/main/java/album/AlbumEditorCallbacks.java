/*
 * Routes photo-list actions to the album page context. The project icon follows shouldShowTabs,
 * camera and permission clicks open the camera or the app settings, and a delete forwards the item
 * to onFileClicked.
 */
package album;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;

import app.listeners.PhotoListAdapter;
import app.camera.click.PreviewPageState;

public final class AlbumEditorCallbacks implements PhotoListAdapter.PhotoItemListener {
    public final AlbumActivity2 context;

    public AlbumEditorCallbacks(AlbumActivity2 context) {
        this.context = context;
    }

    @Override
    public final boolean canShowProjectIcon() {
        return context.pageContext.shouldShowTabs();
    }

    @Override
    public final void onPhotoClick(int position) {
        PreviewPageState previewPageState = context.pageContext.getBackHandler();
        // The index is recorded on every click, but the mode change and SCALE dispatch happen only
        // when no event is pending. Setting pendingEvent to true means a second click before it
        // clears only updates currentIndex.
        previewPageState.currentIndex = position;
        if (!previewPageState.pendingEvent) {
            previewPageState.mode = 1;
            previewPageState.pendingEvent = true;
            previewPageState.pageContext.dispatchEvent(Event.EventPresets.SCALE);
        }
    }

    @Override
    public final void onCameraClick() {
        context.pageContext.openCamera();
    }

    @Override
    public final void onPermissionClick() {
        context.pageContext.openAppSettings();
    }

    @Override
    public final void onItemDelete(FileItem item) {
        context.pageContext.onFileClicked(item);
    }
}
