/*
 * Declares a class with no fields or methods.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

class LamaQueryRequest {

}
