/*
 * Type token that keeps the full List<KeywordReply> type, which erasure would lose, for parsing in
 * KeywordReplyCallback.
 */
package com.prilaren.feedback.message;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prilaren.feedback.http.response.KeywordReply;

import java.util.List;

class KeywordReplyListTypeRef extends TypeReference<List<KeywordReply>> {}
