/*
 * Holds the multi-selection flags for one page context and answers two questions from that page's
 * album adapter. It reports how many items are selected and whether all of them can be exported
 * without a purchase. Both queries only understand camera album and portfolio pages; for any other
 * page the count is 0 and isAllFree returns true. exitEditing clears editing and notifies the
 * page, which is how the cancel tap ends a session.
 */
package app.clicklistener;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.ccd.model.CameraMediaBeanVersionConstant;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig;
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2;
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import app.entitlement.PayRecordManager;
import ui.cameraalbum.CameraAlbumAdapter;

import java.util.LinkedList;

public final class SelectionState {

    /**
     * Fixed at construction; its runtime type picks which adapter the queries read.
     */
    public final BasePageContext<?> pageContext;

    /**
     * render shows the bar only while this is true; exitEditing clears it and notifies the page.
     */
    public boolean editing;

    /**
     * 是否全选
     */
    public boolean selectAll;

    public SelectionState(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public boolean isAllFree() {
        // An active new-user camera benefit or a valid "vip" record makes every selection free
        // without looking at items.
        if (NewUserBenefitManager.isCameraBenefitActive() ||
                PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return true;
        }

        BasePageContext<?> context = this.pageContext;
        if (context instanceof CameraAlbumPageContext) {
            CameraAlbumAdapter adapter = ((CameraAlbumPageContext) context).albumAdapter;
            // No adapter means no selection to inspect, so the answer is free.
            if (adapter == null) {
                return true;
            }

            // The selected list is cast to LinkedList, so the adapter must return one.
            LinkedList<CameraMediaBean> selectedMediaBeans = (LinkedList<CameraMediaBean>) adapter.getSelectedItems2();
            for (CameraMediaBean bean : selectedMediaBeans) {
                // Items taken under the new-user benefit never require purchase.
                if (bean.isUseNewUserBenefit()) {
                    continue;
                }
                // Type 0 items newer than VERSION_0 need purchase only when flagged as VIP photos,
                // not taken while VIP, and not using the no-effect path.
                if (bean.getType() == 0 && bean.getVersionCode() > CameraMediaBeanVersionConstant.VERSION_0) {
                    if (!NewUserBenefitManager.isCameraBenefitActive() &&
                            !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                        if (!(bean.isVipWhenTake() ||
                                bean.useNoEffectPath() ||
                                !bean.isVipPhoto())) {
                            return false;
                        }
                    }
                } else {
                    // Other items: a preset counts as pro only if its id is not -1 and the config
                    // returns a preset for it.
                    boolean pro = false;
                    if (bean.getPresetId() != -1) {
                        BraviNorListBean2 presetBean = BraviNorConfig.instance.getPresetById(bean.getPresetId());
                        if (presetBean != null) {
                            pro = presetBean.getPro();
                        }
                    }

                    // Example: a non-video photo with a pro preset and no no-effect path returns
                    // false; the same item as a video passes this test.
                    if (bean.isUseSolvoVex() || pro) {
                        if (!bean.useNoEffectPath()) {
                            if (!bean.isVideo()) {
                                return false;
                            }
                        }
                    }

                    // Premium video capture needs purchase regardless of preset or no-effect path.
                    if (bean.isPremiumVideoCapture()) {
                        return false;
                    }
                }
            }
        } else if (context instanceof PortfolioPageContext) {
            CameraAlbumAdapter cameraAlbumAdapter = ((PortfolioPageContext) context).albumAdapter;
            if (cameraAlbumAdapter != null) {
                LinkedList<CameraMediaBean> selectedItems = (LinkedList<CameraMediaBean>) cameraAlbumAdapter.getSelectedItems2();
                // Same rules as the camera album loop, applied to the portfolio's adapter; a null
                // adapter falls through to free.
                for (CameraMediaBean it : selectedItems) {
                    if (it.isUseNewUserBenefit()) {
                        continue;
                    }

                    if (it.getType() == 0 && it.getVersionCode() > CameraMediaBeanVersionConstant.VERSION_0) {
                        if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                            if (!(it.isVipWhenTake() || it.useNoEffectPath() || !it.isVipPhoto())) {
                                return false;
                            }
                        }
                    } else {
                        boolean pro = false;
                        if (it.getPresetId() != -1) {
                            BraviNorListBean2 presetById = BraviNorConfig.instance.getPresetById(it.getPresetId());
                            if (presetById != null) {
                                pro = presetById.getPro();
                            }
                        }
                        if ((it.isUseSolvoVex() || pro) && !it.useNoEffectPath()) {
                            if (!it.isVideo()) {
                                return false;
                            }
                        }
                        if (it.isPremiumVideoCapture()) {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    public int getSelectedCount() {
        BasePageContext<?> context = this.pageContext;
        // Reads albumAdapter without a null check, so callers need the adapter set; the count is
        // the live selection size on each call.
        if (context instanceof CameraAlbumPageContext) {
            return ((CameraAlbumPageContext) context).albumAdapter.getSelectedItems2().size();
        } else if (context instanceof PortfolioPageContext) {
            return ((PortfolioPageContext) context).albumAdapter.getSelectedItems2().size();
        }
        return 0;
    }

    public void exitEditing() {
        // Only a change from true to false dispatches the event, so repeated calls notify the page
        // once.
        if (!editing) {
            return;
        }
        editing = false;
        Event event = Event.EventPresets.SCALE;
        pageContext.dispatchEvent(event);
    }
}
