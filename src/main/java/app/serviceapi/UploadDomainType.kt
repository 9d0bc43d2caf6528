/*
 * Captures UploadDomainResponse as a Jackson TypeReference, used for the upload domain list reply.
 */
package app.serviceapi

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.renvovo.bean.UploadDomainResponse

class UploadDomainType : TypeReference<UploadDomainResponse>()
