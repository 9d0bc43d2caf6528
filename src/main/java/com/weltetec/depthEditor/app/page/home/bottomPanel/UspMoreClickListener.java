/*
 * Sends each click to onUspClick on the panel's listener with the bean captured in the
 * constructor. The clicked View plays no part.
 */
package com.weltetec.depthEditor.app.page.home.bottomPanel;

import android.view.View;

import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPBean;

public final class UspMoreClickListener implements View.OnClickListener {
    public final HomeBottomPanel panel;
    public final USPBean bean;

    public UspMoreClickListener(HomeBottomPanel panel, USPBean bean) {
        this.panel = panel;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        panel.listener.onUspClick(bean);
    }
}
