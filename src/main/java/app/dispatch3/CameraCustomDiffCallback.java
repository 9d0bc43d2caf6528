/*
 * DiffUtil item callback for lists that hold CameraCustomModel entries typed as Object; rows match
 * by params key and are rebound when their selection or progress changes.
 */
package app.dispatch3;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel;

public final class CameraCustomDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Object> {
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // The casts are unchecked, so any other item type in the list throws ClassCastException
        // here.
        return TextUtils.equals(((CameraCustomModel)oldItem).getParamsKey(), ((CameraCustomModel)newItem).getParamsKey());
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        CameraCustomModel older = (CameraCustomModel)oldItem;
        CameraCustomModel newer = (CameraCustomModel)newItem;
        return older.getSelected() == newer.getSelected() && older.getProgress() == newer.getProgress();
    }
}
