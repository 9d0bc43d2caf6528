/*
 * Every click opens the web detail page through the shared page navigator instance, passing 4, and
 * ignores which view was clicked.
 */
package com.weltetec.depthEditor.app.page.camera.view

import android.view.View
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext

class WebDetailClickListener(): View.OnClickListener{

     override fun onClick(v: View?) {
         WebDetailPageContext(PageNavigator.Holder.instance, 4).showThisPage()
     }

 }
