/*
 * Tells a list differ how to match and compare frame group rows. Both methods cast their
 * arguments, so every item in a list using this callback must be a FrameGroupListItemBean.
 */
package frame.menu;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameGroupListItemBean;

public final class FrameGroupDiffCallback extends DiffUtil.ItemCallback<Object> {
    // same contents
    @Override
    public final boolean areContentsTheSame(Object arg0, Object arg1) {
        return ((FrameGroupListItemBean) arg0).isItemContentsTheSameAsAno((FrameGroupListItemBean) arg1);
    }

    // same item, compared by id
    @Override
    public final boolean areItemsTheSame(Object arg0, Object arg1) {
        FrameGroupListItemBean p = (FrameGroupListItemBean) arg0;
        FrameGroupListItemBean other = (FrameGroupListItemBean) arg1;
        // TextUtils.equals treats two null ids as equal, so rows without ids count as the same
        // item.
        return TextUtils.equals(p.id, other.id);
    }
}
