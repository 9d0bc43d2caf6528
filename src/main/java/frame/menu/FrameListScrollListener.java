/*
 * Keeps the frame menu's group selection in step with scrolling. The state in which a scroll
 * starts is recorded, and only scrolls that start with a drag let the item in the middle of the
 * visible range choose the current group. It also shows the store mask whenever the list is
 * scrolled past its first item.
 */
package frame.menu;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;

public final class FrameListScrollListener extends RecyclerView.OnScrollListener {

    public final FrameMenuView frameMenu;

    /**
     * -1 means no scroll is in progress. Otherwise it holds the first state seen in the current
     * scroll until the list returns to idle.
     */
    public int scrollState = -1;

    public FrameListScrollListener(FrameMenuView frameMenu) {
        this.frameMenu = frameMenu;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the first state change of a scroll is stored. A drag that turns into settling still
        // counts as user-driven, while a programmatic scroll that starts in SETTLING does not.
        if (this.scrollState < 0) {
            this.scrollState = newState;
        }
        boolean userChanging = this.scrollState == RecyclerView.SCROLL_STATE_DRAGGING;
        // frameMenu.initialized acts as the "user is scrolling" flag that onScrolled checks before
        // changing the group.
        frameMenu.initialized = userChanging;
        // Idle ends the scroll: the flag is cleared and the recorded start state is reset.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            frameMenu.initialized = false;
            this.scrollState = -1;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FrameMenuPage currentPage = (FrameMenuPage) frameMenu.page;
        if (currentPage == null) {
            return;
        }
        int firstVisiblePos = frameMenu.frameLayoutManager.findFirstVisibleItemPosition();
        // The mask is visible once the first visible position is past 0. At the top, or with -1
        // for an empty list, it is gone.
        boolean needsMask = firstVisiblePos > 0;
        frameMenu.binding.vStoreMask.setVisibility(needsMask ? View.VISIBLE : View.GONE);

        if (!frameMenu.initialized) {
            return;
        }
        // The item in the middle of the visible range decides the selected group
        LinearLayoutManager layoutManager = frameMenu.frameLayoutManager;
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        // For example, first 4 and last 9 give (9 + 4) / 2 = 6. With nothing visible both are -1,
        // so centerPos is -1 and groupId stays null.
        int centerPos = (layoutManager.findLastVisibleItemPosition() + firstPos) / 2;
        String groupId = null;
        if (centerPos >= 0) {
            FrameListItemBean item = currentPage.frameItems.getItemAt(centerPos);
            if (item != null) {
                groupId = item.groupId;
            }
        }
        // setGroup is called even with null, when no item exists at the center position.
        currentPage.setGroup(groupId);
    }
}
