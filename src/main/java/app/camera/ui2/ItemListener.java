/*
 * Callback interface: one method receives two ColorListAdapter instances, a position and a list;
 * the other receives a HomePageBridge and a value.
 */
package app.camera.ui2;

import app.edit.frame.FrameEditPanel.ColorListAdapter;
import app.page.home.HomePageBridge;

import java.util.ArrayList;

public interface ItemListener {
    void onItemMoved(ColorListAdapter src, int position, ArrayList sourceData, ColorListAdapter target);

    void onResult(HomePageBridge home, Object arg);
}
