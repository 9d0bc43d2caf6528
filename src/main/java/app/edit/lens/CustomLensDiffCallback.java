/*
 * Tells DiffUtil how to compare two CustomLensModel entries. Identity rests on the id alone.
 * Content counts as unchanged only when the id, the name and the params all match.
 */
package app.edit.lens;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.CustomLensModel;

public final class CustomLensDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<CustomLensModel> {

    @Override
    public final boolean areContentsTheSame(CustomLensModel oldObject, CustomLensModel newObject) {
        CustomLensModel oldItem = oldObject;
        CustomLensModel newItem = newObject;
        // TextUtils.equals counts two null names as equal, so a null name only differs from a
        // non-null one.
        boolean theSame = oldItem.getId() == newItem.getId() && TextUtils.equals(oldItem.getName(), newItem.getName());
        if (!theSame) {
            return false;
        }
        // This line runs only when the id and the name already match, so a change in the params
        // alone still marks the item as changed.
        return oldItem.getParams().isTheSameAsAno(newItem.getParams());
    }

    @Override
    public final boolean areItemsTheSame(CustomLensModel oldObject, CustomLensModel newObject) {
        // Compares ids, so separate instances of the same lens count as one item.
        return oldObject.getId() == newObject.getId();
    }

}
