/*
 * Captures the String type so fetchRemote receives the response body as text.
 */
package com.weltetec.depthEditor.app.serviceManager.config;

import com.fasterxml.jackson.core.type.TypeReference;

class StringTypeReference extends TypeReference<String> {
}
