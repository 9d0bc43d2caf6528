/*
 * Captures HashMap<String, BelneLiaConfig> as a Jackson type token for readValue.
 */
package com.weltetec.frame.res.art;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

class BelneLiaConfigMapTypeRef extends TypeReference<HashMap<String, BelneLiaConfig>> {
}
