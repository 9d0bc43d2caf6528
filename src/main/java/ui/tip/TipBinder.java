/*
 * Shows or removes one tip view inside a parent ViewGroup. The two Object fields swap roles by
 * type: for type 0, tipValue holds the PermissionTipData and tipSlot the inflated binding; for
 * other types, tipSlot holds the FilterNameTip set by setTip and tipValue the binding. refresh
 * reads the data, inflates through ensureInflated when the tip should show, and removes the view
 * and drops its binding when it should not.
 */
package ui.tip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.edit.filter.FilterNameTip;

import com.weltetec.depthEditor.databinding.PageCameraZenteRioPermissionTipViewBinding;
import com.weltetec.depthEditor.databinding.PageEditFilterNameTipViewBinding;

/**
 * 提示绑定器
 */
public final class TipBinder {

    /**
     * 类型
     */
    public final int type;

    /**
     * 值
     */
    public Object tipValue;

    /**
     * 插槽
     */
    public Object tipSlot;

    public TipBinder(int type) {
        this.type = type;
    }

    public void setTip(FilterNameTip tip) {
        this.tipSlot = tip;
    }

    /**
     * Inflates and attaches to parent at most once; while the binding field is non-null, a
     * repeated call does nothing.
     */
    public void ensureInflated(ViewGroup parent) {
        // type 0: camera permission tip; any other type: filter name tip
        switch (this.type) {
            case 0:
                if (this.tipSlot == null) {
                    var binding2 = PageCameraZenteRioPermissionTipViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
                    this.tipSlot = binding2;
                }
                break;
            default:
                if (this.tipValue == null) {
                    var binding = PageEditFilterNameTipViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
                    this.tipValue = binding;
                }
                break;
        }
    }

    public void refresh(ViewGroup parent) {
        switch (this.type) {
            case 0:
                var data = (PermissionTipData) this.tipValue;
                // With no PermissionTipData assigned, nothing changes, even if a tip view is
                // already attached.
                if (data == null) break;

                if (!data.locked) {
                    var binding2 = (PageCameraZenteRioPermissionTipViewBinding) this.tipSlot;

                    if (binding2 != null) {
                        parent.removeView(binding2.getRoot());
                        this.tipSlot = null;
                    }
                } else {
                    // Covers the first refresh, when no view exists yet; later refreshes reuse the
                    // binding and only update the text.
                    this.ensureInflated(parent);
                    ((PageCameraZenteRioPermissionTipViewBinding) this.tipSlot).tvPermissionTipsTitle.setText(((PermissionTipData) this.tipValue).title);
                    ((PageCameraZenteRioPermissionTipViewBinding) this.tipSlot).tvPermissionTipsContent.setText(((PermissionTipData) this.tipValue).content);
                }
                break;

            default:
                var tip = (FilterNameTip) this.tipSlot;

                if (tip == null) break;

                if (tip.visible) {
                    this.ensureInflated(parent);
                    ((PageEditFilterNameTipViewBinding) this.tipValue).tvTip.setText(((FilterNameTip) this.tipSlot).text);
                } else {
                    var binding = (PageEditFilterNameTipViewBinding) this.tipValue;

                    if (binding != null) {
                        parent.removeView(binding.getRoot());
                        // Clearing the binding after removal lets the next visible refresh inflate
                        // and attach a fresh view.
                        this.tipValue = null;
                    }
                }
                break;
        }
    }
}
