/*
 * Jackson mix-in that attaches the filter id "TuneBodyFilter" to whichever class it is registered
 * for.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.json;

import com.fasterxml.jackson.annotation.JsonFilter;

@JsonFilter("TuneBodyFilter")
public abstract class TuneBodyFilterMixIn {
}
