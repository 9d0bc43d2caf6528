/*
 * Holds frame name editing state: the FrameNameModel taken once from the page state's frame model,
 * plus suppliers for the two author name options. FrameNameClickHandler resolves those suppliers
 * when a name view is clicked.
 */
package app.editor.framename;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameNameModel;

import app.editor2.Author1NameOption;
import app.editor2.Author2NameOption;
import app.frame3.FrameEditState;
import pageedit.BaseEditPage;
import pool.Supplier2;

/** 边框名称编辑的状态。 */
public final class FrameNameController extends BaseEditPage {
  public final FrameNameModel frameNameModel;
  public final Supplier2<Author1NameOption> nameOneProvider;
  public final Supplier2<Author2NameOption> nameTwoProvider;
  /**
   * Starts false for each new controller.
   */
  public boolean pendingChange = false;

  /**
   * Calls super first, then reads the frame model from the same page state, so the name model
   * stays the one present at construction.
   */
  public FrameNameController(
      FrameEditState pageState,
      Supplier2<Author1NameOption> nameOneProvider,
      Supplier2<Author2NameOption> nameTwoProvider) {
    super(pageState);
    this.frameNameModel = pageState.getFrameModel().getFrameNameModel();
    this.nameOneProvider = nameOneProvider;
    this.nameTwoProvider = nameTwoProvider;
  }
}
