/*
 * Captures SysTimeResponse as a Jackson TypeReference, used for the /token/time reply.
 */
package app.serviceapi

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.renvovo.bean.SysTimeResponse

class SysTimeType : TypeReference<SysTimeResponse>()
