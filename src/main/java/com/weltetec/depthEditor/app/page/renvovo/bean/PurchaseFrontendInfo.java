package com.weltetec.depthEditor.app.page.renvovo.bean;

/**
 * Purchase-related front-end info that a task submission may carry (its gpd list). No caller
 * fills one yet, so the list is sent as null.
 */
public class PurchaseFrontendInfo {
}
