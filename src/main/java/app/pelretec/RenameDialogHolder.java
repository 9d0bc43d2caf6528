/*
 * Shows and removes a rename dialog inside a given RelativeLayout according to a shared
 * RenameState, and saves the entered name when OK is pressed. updateView must be called again
 * after the state changes: it inflates the dialog on the first visible call, removes it when the
 * state is hidden, and pushes state.text into the field only when the two differ. Typing flows
 * back into the state through NameTextWatcher, so field and state stay equal without writing each
 * other in a loop.
 */
package app.pelretec;

import app.context.TypefaceCache;
import util.CommonUtils;
import app.prjfile.save.ProjectFileCache;
import app.prjfile.save.ProjectFileManager;

import android.content.SharedPreferences;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;
import com.weltetec.depthEditor.databinding.PageAlbumDraftRenameDialogBinding;

public final class RenameDialogHolder {

    public PageAlbumDraftRenameDialogBinding binding;
    public RenameState state;

    /**
     * Does nothing without a state. The binding is created once and reused while visible; clearing
     * it after removal lets the next visible call inflate a fresh dialog.
     */
    public final void updateView(RelativeLayout rootView) {
        if (state == null) {
            return;
        }

        if (!state.visible) {
            if (binding != null) {
                rootView.removeView(binding.getRoot());
                binding = null;
            }
            return;
        }

        if (binding == null) {
            var context = rootView.getContext();
            var layoutInflater = LayoutInflater.from(context);
            // Inflated with attachToParent true, so the dialog is added to rootView here; the
            // listeners and the 8-character filter are installed once per inflation.
            binding = PageAlbumDraftRenameDialogBinding.inflate(layoutInflater, rootView, true);
            binding.et.setSingleLine(true);
            var filters = new InputFilter[]{ new NameLengthFilter(context) };
            binding.et.setFilters(filters);
            binding.et.setOnFocusChangeListener(new RenameFocusListener(this, context));
            binding.et.addTextChangedListener(new NameTextWatcher(this));
            CommonUtils.showKeyboard(context, binding.et);
            binding.et.setTypeface(TypefaceCache.loadTypeface(context, "font/poppins_regular.ttf"));
            binding.et.setOnClickListener(v -> onViewClick(this, v));
            binding.btnCancel.setOnClickListener(v -> onViewClick(this, v));
            binding.btnOk.setOnClickListener(v -> onViewClick(this, v));
        }

        String pathName = state.text;
        String formName = getText(binding.et);
        // Writing only on a difference keeps the cursor in place while the user types, since each
        // keystroke has already copied the text into the state; after a write the cursor moves to
        // the end.
        if (!TextUtils.equals(formName, pathName)) {
            binding.et.setText(pathName);
            binding.et.setSelection(getText(binding.et).length());
        }
    }

    /**
     * Click handler shared by the field and both buttons, which are told apart by identity with
     * the current binding. OK saves the name, refreshes the list of the current page and closes
     * the dialog.
     */
    public static void onViewClick(RenameDialogHolder holder, View view) {
        if (holder.state == null) {
            return;
        }
        if (view == holder.binding.et) {
            CommonUtils.showKeyboard(view.getContext(), holder.binding.et);
        } else if (view == holder.binding.btnCancel) {
            holder.state.dismiss();
        } else if (view == holder.binding.btnOk) {
            ProjectFileManager manager = ProjectFileManager.InstanceHolder.INSTANCE;
            ProjectFileCache cache = manager.prjFileCache;
            // The name is stored per image location in the cache's key-value editor; commit writes
            // it before the list is refreshed.
            String key = ProjectFileCache.buildImagePathKey(holder.state.location);
            SharedPreferences.Editor editor = cache.filePathToPrjNameKv;
            editor.putString(key, holder.state.text).commit();
            BasePageContext<?> basePage = holder.state.page;
            if (basePage instanceof BaseAlbumPageContext albumPage) {
                var panel = albumPage.getAlbumCache();
                // Refreshes every item, passing 3 as the change payload.
                panel.notifyItemRangeChanged(0, panel.items.size(), 3);
            } else if (basePage instanceof PortfolioPageContext) {
                var folderPanel = ((PortfolioPageContext) basePage).getAlbumEntry();
                folderPanel.notifyItemRangeChanged(0, folderPanel.items.size(), 3);
            }
            holder.state.dismiss();
        }
    }

    /**
     * Returns an empty string instead of null, so callers can compare and take the length without
     * a null check.
     */
    private static String getText(EditText v) {
        if (v.getText() == null) {
            return "";
        }
        return v.getText().toString();
    }

}
