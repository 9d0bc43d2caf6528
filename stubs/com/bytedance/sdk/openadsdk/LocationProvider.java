// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
// Ads are not rebuilt: no ad is ever loaded, and the load and start callbacks report failure.
package com.bytedance.sdk.openadsdk;

/** A location that the app may hand to the ad SDK. */
public interface LocationProvider {
}
