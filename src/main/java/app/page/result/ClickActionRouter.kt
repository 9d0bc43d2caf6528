/*
 * One click listener serves several screens, choosing its behaviour by kind and casting target to
 * that screen's type. Kinds 0 and 4 forward the click to the activity's own handler, kind 2
 * handles only the back button, and kind 3 passes the view to ViewUtils.attachView. Kind 1 runs
 * the frame-menu finish action. Any other kind checks the tutorial page's video load state inside
 * a try block that logs failures.
 */
package app.page.result

import android.util.Log
import ads.SettingPageActivity
import analytics2.Analytics
import bottombar.BottomBarController
import bottombar.BottomBarLayout
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.saveWithWatermark.BaseSaveWithWatermarkActivity
import com.weltetec.depthEditor.app.page.setting.SettingActivity
import com.weltetec.depthEditor.app.page.tutorialEditShow.EditTutorialShowActivity
import frame.menu.FrameMenuPage
import app.base.PageNavigator
import app.edit.opHistory.OpManager2
import tracking.PageInfo
import app.util2.ViewUtils

class ClickActionRouter(val target: Any, val kind: Int) : android.view.View.OnClickListener {
        override fun onClick(view: android.view.View) {
            when (kind) {
                0 -> {
                    (target as ResultPageActivity).onViewClicked(view)
                }
                1 -> {
                    // A null page makes the click do nothing, and a page of another type fails the
                    // cast.
                    val frameMenuPage = (target as BottomBarLayout).page as FrameMenuPage?
                    if (frameMenuPage != null) {
                        (frameMenuPage as BottomBarController).let { controller ->
                            if (!controller.isFrameLocked) {
                                // When isFrameLocked is false the purchase page opens, and only a
                                // locked frame reaches the commit path.
                                PurchasePageContext(
                                        PageNavigator.Holder.instance,
                                        PageInfo("完成页使用付费相框保存")).showThisPage()
                            } else {
                                Analytics.trackEvent("完成页_艺术相框_完成")
                                val opManager2 = controller.modelProvider.get().opManager as OpManager2

                                // canUndo is read before commitStack, so the showFensaTec call
                                // depends on the undo state as it was before the commit.
                                val canUndo = opManager2.canUndo()
                                opManager2.commitStack(2131888692, null, null)
                                controller.hide()
                                if (canUndo) {
                                    controller.pointsProvider.get().showFensaTec()
                                }
                            }
                        }
                    }
                }
                2 -> {
                    with(target as BaseSaveWithWatermarkActivity) {
                        when (view!!) {
                            // Only ivBack is matched, and clicks on any other view do nothing.
                            binding.ivBack -> onBackPressed()
                        }
                    }
                }
                3 -> {
                    val settingPageActivity = target as SettingPageActivity
                    ViewUtils.attachView(settingPageActivity, "this\$0", view, view)
                }
                4 -> {
                    (target as SettingActivity).onClick(view!!)
                }
                else -> {
                    with(target as EditTutorialShowActivity) {
                        try {
                            // A videoLoadState of 2 throws and is caught at once, so it only
                            // writes an error log. Any other state does nothing.
                            when (pageContext.videoLoadState) {
                                2 -> {
                                    throw NullPointerException()
                                }
                                else -> {

                                }
                            }
                        }
                        catch (e: Exception) {
                            Log.e(logTag, "initViewClickEvent: ", e)
                        }
                    }
                }
            }
        }
    }
