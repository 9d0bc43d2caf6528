/*
 * Routes a click on either name text view to startEdit on the matching author name option.
 */
package app.editor.framename;

import android.view.View;

import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameNameEditViewBinding;

/** 边框名称编辑视图的点击处理。 */
public final class FrameNameClickHandler {
  public PageEditSecondLevelMenuFrameNameEditViewBinding binding;
  public FrameNameController model;

  /**
   * Views are compared by identity and any other view is ignored; binding and model must be set
   * before a click arrives.
   */
  public static void handleClick(FrameNameClickHandler s, View view) {
    PageEditSecondLevelMenuFrameNameEditViewBinding binding = s.binding;
    if (view == binding.tvContent1) {
      s.model.nameOneProvider.get().startEdit();
    } else if (view == binding.tvContent2) {
      s.model.nameTwoProvider.get().startEdit();
    }
  }
}
