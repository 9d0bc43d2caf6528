/*
 * Holds one notice's title, body lines and button label, each nullable and null by default.
 */
package com.weltetec.depthEditor.app.network.vo.noticeboard

import noarg.NoArg

@NoArg
data class NoticeBoardContent(var title: String? = null, var content: List<String>? = null, var btnText: String? = null)
