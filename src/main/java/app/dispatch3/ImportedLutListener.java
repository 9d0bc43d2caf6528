/*
 * Turns an imported LUT into a filter params model and hands it to the panel's presenter.
 * addImportedLut copies the LUT id and thumbnail into a new model with filterType 2 and isPro set,
 * passes it to onFavoriteToggled, then calls refresh so the panel redraws after the toggle.
 */
package app.dispatch3;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel;

import app.camera.filter.ImportedLutAdapter;

public final class ImportedLutListener implements ImportedLutAdapter.OnItemClickListener {
    public final FilterPanelController panel;

    public ImportedLutListener(FilterPanelController panel) {
        this.panel = panel;
    }

    public final void addImportedLut(_2ndLMenuTuneImportedLutModel lut) {
        CameraFilterPresenter presenter = panel.viewState;
        _2ndLMenuTuneFilterParamsConfigModel model = new _2ndLMenuTuneFilterParamsConfigModel();
        model.filterId = lut.getId();
        model.filterType = 2;
        model.filterThumbnailUrl = lut.getThumbnail();
        model.isPro = true;
        presenter.onFavoriteToggled(model);
        presenter.refresh();
    }
}
