package com.weltetec.depthEditor.app.page.home.functionPanel

import android.text.TextUtils

import androidx.recyclerview.widget.n_2

import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPBean

/**
 * Method a always returns true; b matches items by id, and TextUtils.equals also treats two null
 * ids as a match.
 */
class USPBeanDiffCallback : n_2.e_2<USPBean>() {
    override fun a(oldItem: USPBean, newItem: USPBean) = true

    override fun b(oldItem: USPBean, newItem: USPBean): Boolean =
        TextUtils.equals(newItem.id, oldItem.id)
}
