/*
 * Tells a list differ how to match and compare frame rows. Rows are matched by id and compared by
 * the bean's own content check, and every item must be a FrameListItemBean.
 */
package frame.menu;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;

public final class FrameItemDiffCallback extends DiffUtil.ItemCallback<Object> {
    // same contents
    @Override
    public final boolean areContentsTheSame(Object arg0, Object arg1) {
        return ((FrameListItemBean) arg0).isItemContentsTheSameAsAno((FrameListItemBean) arg1);
    }

    // same item, compared by id
    @Override
    public final boolean areItemsTheSame(Object arg0, Object arg1) {
        FrameListItemBean p = (FrameListItemBean) arg0;
        FrameListItemBean other = (FrameListItemBean) arg1;
        // TextUtils.equals treats two null ids as equal, so rows without ids count as the same
        // item.
        return TextUtils.equals(p.id, other.id);
    }
}
