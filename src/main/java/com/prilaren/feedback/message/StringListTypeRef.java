/*
 * Type token carrying List<String> for the keyword list parsed in KeywordListCallback.
 */
package com.prilaren.feedback.message;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

class StringListTypeRef extends TypeReference<List<String>> {}
