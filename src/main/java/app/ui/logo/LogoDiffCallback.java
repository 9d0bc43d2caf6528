/*
 * Tells DiffUtil when two logo rows are the same row and whether a row must be rebound.
 */
package app.ui.logo;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class LogoDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        FrameLogoMenu.LogoItem oldLogo = (FrameLogoMenu.LogoItem) oldItem;
        FrameLogoMenu.LogoItem newLogo = (FrameLogoMenu.LogoItem) newItem;
        // Compares only selected, location and vip; a change in deletable or type alone reports
        // unchanged content, so that row is not rebound.
        return oldLogo.selected == newLogo.selected && Objects.equals(oldLogo.location, newLogo.location) && oldLogo.vip == newLogo.vip;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        FrameLogoMenu.LogoItem oldLogo = (FrameLogoMenu.LogoItem) oldItem;
        FrameLogoMenu.LogoItem newLogo = (FrameLogoMenu.LogoItem) newItem;
        // Identity matches LogoItem's id pair: the same type and an equal location.
        return Objects.equals(oldLogo.location, newLogo.location) && oldLogo.type == newLogo.type;
    }
}
