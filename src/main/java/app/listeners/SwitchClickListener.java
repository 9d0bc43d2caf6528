/*
 * Click handler whose mode is fixed at construction. Mode 0 reads PhotoViewHolder's view type,
 * mode 1 reads the preset holder's view type, and any other mode does nothing. Every branch then
 * returns without further action.
 */
package app.listeners;

import android.view.View;

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.BeautyPanelAdapter;

public final class SwitchClickListener
        implements View.OnClickListener {
    public final int mode;

    public SwitchClickListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        switch (i) {
            case 0:
                int photoViewType = PhotoListAdapter.PhotoViewHolder.viewType;
                return;
            case 1:
                int presetViewType = BeautyPanelAdapter.PresetHolder.viewType;
                return;
            default:
                return;
        }
    }
}
