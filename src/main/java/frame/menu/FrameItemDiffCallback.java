package frame.menu;

import android.text.TextUtils;

import androidx.recyclerview.widget.n_2;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;

/**
 * The diff callback for frame rows. Rows match by id, so a changed row with the same id updates in
 * place. Two null ids also count as equal.
 */
public final class FrameItemDiffCallback extends n_2.e_2 {
    // same contents
    @Override
    public final boolean a(Object arg0, Object arg1) {
        return ((FrameListItemBean) arg0).isItemContentsTheSameAsAno((FrameListItemBean) arg1);
    }

    // same item, compared by id
    @Override
    public final boolean b(Object arg0, Object arg1) {
        FrameListItemBean p = (FrameListItemBean) arg0;
        FrameListItemBean other = (FrameListItemBean) arg1;
        return TextUtils.equals(p.id, other.id);
    }
}
