/*
 * Jackson-bound model with a name map and a list of Frame entries, each carrying its own name map,
 * thumbnail URL, width, height and VIP-icon flag. Both getNameByLan methods pass their map to
 * PrjFileHelper.getLocalizedString to pick one string.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.branoNiaView.model;

import scope.PrjFileHelper;
import json.StringMapDeserializer;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BranoNiaModel {
    public Map<String, String> name;
    public List<Frame> lens;

    /**
     * JsonIgnore keeps Jackson from writing this getter out as an extra nameByLan property.
     */
    @JsonIgnore
    public String getNameByLan() {
        return PrjFileHelper.getLocalizedString(this.name);
    }

    public static class Frame {
        public String id;
        @JsonDeserialize(
                using = StringMapDeserializer.class
        )
        public Map<String, String> name;
        public String thumbnailUrl;
        public int width;
        public int height;
        public boolean showVipIcon;

        /**
         * Jackson needs this no-argument constructor to build Frames, because the copy constructor
         * below is also declared.
         */
        public Frame() {
        }

        @JsonIgnore
        public String getNameByLan() {
            return PrjFileHelper.getLocalizedString(this.name);
        }

        public Frame(final Frame otherFrame) {
            this.id = otherFrame.id;
            // The map goes into a new HashMap, so later edits to one Frame's names leave the
            // other's unchanged; a null map stays null.
            this.name = ((otherFrame.name == null) ? null : new HashMap<String, String>(otherFrame.name));
            this.thumbnailUrl = otherFrame.thumbnailUrl;
            this.width = otherFrame.width;
            this.height = otherFrame.height;
            this.showVipIcon = otherFrame.showVipIcon;
        }
    }
}
