/*
 * Jackson type token for reading a JSON array as an ArrayList of DepthServerTask.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask

class DepthServerTaskListType : TypeReference<ArrayList<DepthServerTask>>()
