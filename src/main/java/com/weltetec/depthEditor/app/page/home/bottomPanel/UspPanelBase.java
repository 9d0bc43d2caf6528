/*
 * Base for panels that show USP entries. It starts its item list with color lab and frame beans,
 * tracks a per-item "new" tag in SpHelper storage, and opens the album page. Both actions go
 * through the BaseNewHomePageContext given at construction: one dispatches a refresh event, the
 * other navigates with its page manager.
 */
package com.weltetec.depthEditor.app.page.home.bottomPanel;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPBean;
import com.weltetec.depthEditor.app.serviceManager.SpHelper;
import analytics2.Analytics;
import app.base.PageNavigator;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class UspPanelBase {
    public final ArrayList uspItems = new ArrayList();

    public final BaseNewHomePageContext pageContext;
    public UspPanelBase(BaseNewHomePageContext pageContext) {
        this.pageContext = pageContext;
        USPBean colorLab = new USPBean();
        colorLab.setId("color lab");
        colorLab.setThumbnailAssetPath("home/usp/home_function_icon_color_lab.webp");
        HashMap<String, String> colorLabName = new HashMap<>();
        colorLabName.put("zh", "调色");
        colorLabName.put("en", "ColorLab");
        colorLab.setName(colorLabName);

        USPBean frame = new USPBean();
        frame.setId("frame");
        frame.setThumbnailAssetPath("home/usp/home_function_icon_frame.webp");
        HashMap<String, String> frameName = new HashMap<>();
        frameName.put("zh", "相框");
        frameName.put("en", "Frame");
        frame.setName(frameName);

        uspItems.add(colorLab);
        uspItems.add(frame);
    }

    // Marks the item's "new" tag as seen once and asks the page to refresh it.
    public final void onUspClicked(final USPBean bean) {
        if (bean == null) {
            return;
        }
        // The key is the prefix plus the bean id, e.g. "SP_KEY_HOME_NEW_TAG_PREFIX_frame". A
        // missing key reads as false, so the first click stores true and dispatches; later clicks
        // do nothing.
        if (!SpHelper.spStore.getBoolean("SP_KEY_HOME_NEW_TAG_PREFIX_" + bean.getId(), false)) {
            Event event;
            String tTagKey = "SP_KEY_HOME_NEW_TAG_PREFIX_" + bean.getId();
            SpHelper.putValue(true, tTagKey);
            // The single static refreshEvent is reused for every dispatch, with its REFRESH_USP
            // extra set to the clicked id each time.
            event = refreshEvent;
            event.putExtraInfo("REFRESH_USP", bean.getId());
            pageContext.dispatchEvent(event);
        }
    }

    public static final Event refreshEvent = new Event(5);

    public final void openAlbum() {
        PageNavigator navigator = pageContext.pageManager;
        // Returning when an album page already exists stops a second one being stacked, and the
        // analytics event is logged only for a real open.
        if (navigator.hasPage(AlbumPageContext.class)) {
            return;
        }
        Analytics.logEvent("首页_编辑_进入");
        AlbumPageContext albumPageContext = new AlbumPageContext(navigator);
        albumPageContext.showThisPage();
    }
}
