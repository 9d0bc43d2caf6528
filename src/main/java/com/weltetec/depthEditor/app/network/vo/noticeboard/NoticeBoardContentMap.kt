/*
 * Pairs notice content for the zh_CN and en locales, both required and non-null.
 */
package com.weltetec.depthEditor.app.network.vo.noticeboard

import noarg.NoArg

@NoArg
data class NoticeBoardContentMap(val zh_CN: NoticeBoardContent, val en: NoticeBoardContent)
