/*
 * Receives one result value when an asynchronous load completes.
 */
package com.weltetec.depthEditor.app.serviceManager.config;

public interface ResultCallback<T> {

    void onResult(T result);

}
