package com.weltetec.depthEditor.app.page.renvovo.bean;

import java.util.List;

/**
 * One language's notice text: a title and its lines.
 */
public class ApiContentItem {
    public String title;
    public List<String> content;
}
