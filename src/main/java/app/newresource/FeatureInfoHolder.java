/*
 * Holds one shared FeatureInfo that records the new feature now on display. Callers clear it with
 * reset or fill it from another FeatureInfo with copyFrom. The info object itself is never
 * replaced, so references to it stay valid.
 */
package app.newresource;

import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.FeatureInfo;

/**
 * 记录当前展示的新特性
 */
public final class FeatureInfoHolder {
    public static final FeatureInfoHolder instance = new FeatureInfoHolder();

    public final FeatureInfo info = new FeatureInfo();

    /**
     * 无新特性
     */
    public void reset() {
        // Every id goes back to 0 or an empty string, which is the state reset marks as no new
        // feature.
        info.setModuleId(0);
        info.setFeatureId(0);

        info.setFilterCategoryId(0);
        info.setLensId("");

        info.setShapeId(0);
        info.setResId("");

        info.setCameraId(0);
    }

    /**
     * 将新特性信息拷贝过来
     */
    public void copyFrom(FeatureInfo ifo) {
        // The fields are copied one by one, so later changes to ifo do not reach info. A null ifo
        // throws on the first getter.
        info.setModuleId(ifo.getModuleId());
        info.setFeatureId(ifo.getFeatureId());

        info.setFilterCategoryId(ifo.getFilterCategoryId());
        info.setLensId(ifo.getLensId());

        info.setShapeId(ifo.getShapeId());
        info.setResId(ifo.getResId());

        info.setCameraId(ifo.getCameraId());
    }
}
