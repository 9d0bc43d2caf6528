/*
 * Declares the shared loader TUTORIAL_LIST, which hands TutorialInfo as element class and the JSON
 * path to RemoteConfigLoader.
 */
package app.tutorial;

import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

import java.util.ArrayList;

import tutorial.TutorialInfo;

public final class TutorialConfig extends RemoteConfigLoader<TutorialInfo> {
    public static final TutorialConfig TUTORIAL_LIST = new TutorialConfig(TutorialInfo.class, "config/tutorial_list_config.json");
    public ArrayList tutorials;

    /**
     * Only forwards the element class and the file path to the base class.
     */
    public TutorialConfig(final Class elemClass, final String file) {
        super(elemClass, file);
    }
}
