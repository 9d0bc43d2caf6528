/*
 * ViewSwitcher factory for the first coupon switcher's digit views: each is a centered semibold
 * text view of size 21 with a fixed color.
 */
package com.weltetec.depthEditor.app.page.purchase.coupondialog

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ViewSwitcher

import androidx.constraintlayout.widget.ConstraintLayout

import com.prilaren.aecommon.text.AppUISemiBoldTextView

import app.context.ScreenUtil

class CouponDigitFactory1(
    private val parent: ConstraintLayout
): ViewSwitcher.ViewFactory {

    override fun makeView(): View {
        val tv = AppUISemiBoldTextView(parent.context, null)
        val textSize = 21f
        tv.textSize = textSize
        tv.setTextColor(Color.parseColor("#3A3629"))
        // The 9.7 dp top padding is converted to pixels and pushes the digit down inside its view.
        tv.setPadding(0, ScreenUtil.dpToPx(9.7f), 0, 0)
        tv.layoutParams
        tv.gravity = Gravity.CENTER
        return tv
    }

}
