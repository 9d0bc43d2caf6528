package com.weltetec.depthEditor.app.serviceManager.config;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final RemoteConfigLoader loader;

    public NamedThreadFactory(RemoteConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Thread newThread(Runnable r) {
        loader.getClass();
        final Thread t = new Thread(r);
        // Example: a loader for "config.json" gets the thread name "config.jsonlocal".
        t.setName(loader.getFileName() + "local");
        return t;
    }
}
