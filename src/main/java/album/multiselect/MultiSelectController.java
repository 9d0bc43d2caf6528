/*
 * Keeps the multi-select flag for one page and reads or changes item selection in that page's
 * album data. That data is the album cache for a BaseAlbumPageContext and the album entry for a
 * PortfolioPageContext. Entering or leaving the mode flips the flag and dispatches an Event to the
 * page, while selecting or clearing all dispatches Event.EventPresets.SCALE. Any other page
 * context type counts as zero selected and never as all selected.
 */
package album.multiselect;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.listeners.AlbumEntry;

import java.util.ArrayList;

public final class MultiSelectController {

    public final BasePageContext<?> pageContext;
    /**
     * Read directly by MultiSelectionBar to decide whether its bar is shown; set here by
     * enterMultiSelect and exitMultiSelect.
     */
    public boolean multiSelectMode;

    public MultiSelectController(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public int getSelectedCount() {
        if (pageContext instanceof BaseAlbumPageContext) {
            return ((BaseAlbumPageContext) pageContext).getAlbumCache().selectedItems.size();
        } else if (pageContext instanceof PortfolioPageContext) {
            return ((PortfolioPageContext) pageContext).getAlbumEntry().selectedItems.size();
        }
        return 0;
    }

    public void exitMultiSelect() {
        // Leaving twice does nothing, so the event goes out once per actual change of mode.
        if (!multiSelectMode) {
            return;
        }
        multiSelectMode = false;
        Event e = new Event(5);
        e.putExtraInfo("EVENT_EXTRA_INFO_KEY_DRAFT_MULTI_SELECT_MODE", "");
        pageContext.dispatchEvent(e);
    }

    public boolean isAllSelected() {
        if (pageContext instanceof BaseAlbumPageContext) {
            // Compares sizes only: an empty item list with nothing selected counts as all
            // selected, since 0 equals 0.
            return ((BaseAlbumPageContext) pageContext).getAlbumCache().items.size() == getSelectedCount();
        } else if (pageContext instanceof PortfolioPageContext) {
            return ((PortfolioPageContext) pageContext).getAlbumEntry().items.size() == getSelectedCount();
        }
        return false;
    }

    public void setAllSelected(boolean selected) {
        if (pageContext instanceof BaseAlbumPageContext) {
            if (selected) {
                AlbumEntry albumCache = ((BaseAlbumPageContext) pageContext).getAlbumCache();
                ArrayList<FileLocation> allItems = albumCache.items;
                if (!allItems.isEmpty()) {
                    // Selects indices 0 through size - 1 one by one; for 3 items it calls
                    // setItemSelected for 0, 1 and 2.
                    for (int i = 0, size = allItems.size(); i <= size - 1; i++) {
                        albumCache.setItemSelected(i, true);
                    }
                }
            } else {
                ((BaseAlbumPageContext) pageContext).getAlbumCache().clearSelection();
            }
        } else if (pageContext instanceof PortfolioPageContext) {
            if (selected) {
                AlbumEntry albumEntry = ((PortfolioPageContext) pageContext).getAlbumEntry();
                ArrayList<FileLocation> allItems = albumEntry.items;
                if (!allItems.isEmpty()) {
                    for (int i = 0, size = allItems.size(); i <= size - 1; i++) {
                        albumEntry.setItemSelected(i, true);
                    }
                }
            } else {
                ((PortfolioPageContext) pageContext).getAlbumEntry().clearSelection();
            }
        }
        // Dispatched on every call, even for a page context of neither type where nothing changed.
        pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }

    public void enterMultiSelect() {
        // Mirrors exitMultiSelect: a repeated enter dispatches nothing.
        if (multiSelectMode) {
            return;
        }
        multiSelectMode = true;
        Event e = new Event(5);
        e.putExtraInfo("EVENT_EXTRA_INFO_KEY_DRAFT_MULTI_SELECT_MODE", "");
        pageContext.dispatchEvent(e);
    }
}
