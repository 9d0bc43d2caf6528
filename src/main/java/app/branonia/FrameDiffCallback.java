/*
 * DiffUtil callback for two frame lists. Items count as the same only when the very same object
 * sits at both positions. Contents count as the same when the id, localized name, VIP icon flag
 * and thumbnail URL all match. The constructor keeps both lists as given, so they must not change
 * while a diff runs.
 */
package app.branonia;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.branoNiaView.model.BranoNiaModel;

import java.util.ArrayList;
import java.util.List;

public final class FrameDiffCallback extends DiffUtil.Callback {
    public final ArrayList<BranoNiaModel.Frame> oldFrames;
    public final List<BranoNiaModel.Frame> newFrames;

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        // TextUtils.equals treats two nulls as equal, so frames with a missing id or URL still
        // compare equal on that field.
        return TextUtils.equals(this.oldFrames.get(oldPosition).id, this.newFrames.get(newPosition).id) && TextUtils.equals(this.oldFrames.get(oldPosition).getNameByLan(), this.newFrames.get(newPosition).getNameByLan()) && this.oldFrames.get(oldPosition).showVipIcon == this.newFrames.get(newPosition).showVipIcon && TextUtils.equals(this.oldFrames.get(oldPosition).thumbnailUrl, this.newFrames.get(newPosition).thumbnailUrl);
    }

    @Override
    public final int getOldListSize() {
        // Size of the old list; getNewListSize returns the size of the new one.
        return this.oldFrames.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Compares references, so a new list of fresh Frame objects with equal ids diffs as
        // removals plus insertions, not as updates.
        return this.newFrames.get(newPosition) == this.oldFrames.get(oldPosition);
    }

    @Override
    public final int getNewListSize() {
        return this.newFrames.size();
    }

    public FrameDiffCallback(ArrayList<BranoNiaModel.Frame> oldFrames, ArrayList<BranoNiaModel.Frame> newFrames) {
        this.oldFrames = oldFrames;
        this.newFrames = newFrames;
    }
}
