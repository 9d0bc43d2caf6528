/*
 * Click listener for the imported-LUT list that forwards item actions to a TuneFilterPage2
 * presenter and its TuneFilterPage. Selecting scrolls the item list to the clicked position and
 * the category bar to category -4 before the page applies the LUT. Collecting wraps the LUT's id
 * and thumbnail in a new filter config model and asks the page to re-render.
 */
package app.ixvatec;

import app.camera.filter.ImportedLutAdapter;
import app.recycler.RecyclerScroller;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel;

public final class TuneLutItemHandler
implements ImportedLutAdapter.OnItemClickListener {

    public final TuneFilterPage2 presenter;

    public TuneLutItemHandler(TuneFilterPage2 p) {
        this.presenter = p;
    }

    public final void onSelect(int position, _2ndLMenuTuneImportedLutModel lutModel) {
        TuneFilterPage2 p = this.presenter;
        RecyclerScroller.scrollToPosition(p.binding.rvFilter, position);
        p.scrollToCategory(-4);
        // Adapter position of category -4, stored on the page as its selected position before the
        // LUT is applied.
        int categoryIndex = p.categoryAdapter.getCategoryPosition(-4);
        TuneFilterPage page = (TuneFilterPage)p.page;
        // The page may be null. If so, nothing past the scrolling runs.
        if (page != null) {
            page.selectedPosition = categoryIndex;
            page.onLutClick(lutModel);
        }
    }

    public final void onCollect(_2ndLMenuTuneImportedLutModel lutModel) {
        TuneFilterPage page = (TuneFilterPage)this.presenter.page;
        // Throws NullPointerException if page is null, unlike onSelect.
        page.getClass();
        _2ndLMenuTuneFilterParamsConfigModel configModel = new _2ndLMenuTuneFilterParamsConfigModel();
        configModel.filterId = lutModel.getId();
        // Every imported LUT collected here gets filterType 2 and isPro true, whatever the model
        // holds.
        configModel.filterType = 2;
        configModel.filterThumbnailUrl = lutModel.getThumbnail();
        configModel.isPro = true;
        page.onCollectClick(configModel);
        page.requestRender();
    }
}
