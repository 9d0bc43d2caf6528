/*
 * Tells DiffUtil how to compare BraviNorModel rows: rows match by params key, and a matched row
 * counts as changed only when its selected flag differs.
 */
package app.dispatch3;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel;

public final class BraviNorDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<BraviNorModel> {
    @Override
    public final boolean areItemsTheSame(BraviNorModel oldItem, BraviNorModel newItem) {
        // TextUtils.equals treats two null keys as equal, so items without a key all match each
        // other.
        return TextUtils.equals(oldItem.getParamsKey(), newItem.getParamsKey());
    }

    @Override
    public final boolean areContentsTheSame(BraviNorModel oldItem, BraviNorModel newItem) {
        BraviNorModel older = oldItem;
        BraviNorModel newer = newItem;
        return older.getSelected() == newer.getSelected();
    }
}
