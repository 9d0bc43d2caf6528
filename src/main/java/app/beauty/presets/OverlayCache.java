/*
 * Keeps a flat list and a layer-id map of the overlays belonging to filter packages with ids 1000
 * to 1999, rebuilt from FilterConfigCache's package entries and per-package overlay lists.
 * getOverlay reads the map and triggers a rebuild when the list is empty.
 */
package app.beauty.presets;

import app.filter.cache.FilterConfigCache;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterParamsCallback;
import com.prilaren.kolorofilter.entity.FilterPackage;
import com.prilaren.kolorofilter.entity.Overlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OverlayCache {
    public static final OverlayCache instance = new OverlayCache();
    public ArrayList<Overlay> overlays;
    public HashMap<Long, Overlay> overlaysByLayerId;

    public final Overlay getOverlay(long layerId) {
        // An empty cache triggers a synchronous rebuild, but this call still returns null; a later
        // call can find the entry. The map is non-null whenever the list is non-empty, since
        // reloadOverlays creates both.
        if (overlays == null || overlays.isEmpty()) {
            reloadOverlays(null);
            return null;
        }
        return overlaysByLayerId.get(layerId);
    }

    public final void reloadOverlays(FilterParamsCallback callback) {
        FilterConfigCache cache = FilterConfigCache.INSTANCE;
        ArrayList<FilterPackage> packages = cache.pending.entries;
        HashMap<Long, List<Overlay>> overlays = cache.overlays;
        if (this.overlays == null) {
            this.overlays = new ArrayList<>();
        }
        this.overlays.clear();
        if (this.overlaysByLayerId == null) {
            this.overlaysByLayerId = new HashMap<>();
        }
        this.overlaysByLayerId.clear();
        for (final FilterPackage pkg : packages) {
            // Same half-open id range as the package cache: 1000 is kept, 2000 is skipped.
            if (pkg.getPackageId() < 1000 || pkg.getPackageId() >= 2000) {
                continue;
            }
            final List<Overlay> currentOverlays = overlays.get(pkg.getPackageId());
            // Packages with no overlay list in the cache contribute nothing.
            if (currentOverlays == null) {
                continue;
            }
            this.overlays.addAll(currentOverlays);
            for (final Overlay overlay : currentOverlays) {
                // If two overlays share a layer id, the list keeps both but the map holds the one
                // added last.
                this.overlaysByLayerId.put(overlay.getLayerId(), overlay);
            }
        }
        if (callback != null) {
            callback.onResult(this.overlays);
        }
    }
}
