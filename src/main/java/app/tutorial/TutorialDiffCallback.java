/*
 * Tells DiffUtil how to compare LocalizedLabel entries. Only identity makes two entries the same
 * item, while identity or equal text makes their contents the same.
 */
package app.tutorial;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import tutorial.LocalizedLabel;

public final class TutorialDiffCallback extends DiffUtil.ItemCallback {
    @SuppressLint("DiffUtilEquals")
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Items of any other type make these casts throw ClassCastException. TextUtils.equals
        // counts two null texts as equal.
        final LocalizedLabel tmpltOld = (LocalizedLabel) oldItem;
        final LocalizedLabel tmpltNew = (LocalizedLabel) newItem;
        return tmpltOld == tmpltNew || TextUtils.equals(tmpltOld.text, tmpltNew.text);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        final LocalizedLabel tmpltOld = (LocalizedLabel) oldItem;
        final LocalizedLabel tmpltNew = (LocalizedLabel) newItem;
        // An equal but newly built label is a different instance, so rebuilding the list makes
        // DiffUtil see removals and insertions.
        return tmpltOld == tmpltNew;
    }
}
