// Stand-in for the Alibaba MNN kit (com.alibaba.android.mnnkit), which no registry here serves:
// the result of an actor's asynchronous creation.
package com.alibaba.android.mnnkit.intf;

import com.alibaba.android.mnnkit.actor.MNNKitBaseActor;

public interface InstanceCreatedListener {
    void onSucceeded(MNNKitBaseActor actor);

    void onFailed(int errCode, Error message);
}
