/*
 * Checks the diff callbacks for feature banners: the name decides whether two banners are the same
 * item, and the URL whether their contents differ.
 */
package app.purchase.banner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BannerDiffTest {
    private final FeatureBannerBean banner = new FeatureBannerBean(10, 20, "blur", "https://a", null);
    private final FeatureBannerBean newUrl = new FeatureBannerBean(30, 40, "blur", "https://b", "sub");

    @Test
    public void sameNameIsTheSameItemButANewUrlChangesItsContents() {
        FrameDiffCallback frame = new FrameDiffCallback();
        assertTrue(frame.areItemsTheSame(banner, newUrl));
        assertFalse(frame.areContentsTheSame(banner, newUrl));
        // Only name and URL match here, yet FrameDiffCallback counts the contents as the same.
        assertTrue(frame.areContentsTheSame(banner, new FeatureBannerBean(1, 1, "blur", "https://a", "x")));

        BannerDiffCallback callback = new BannerDiffCallback();
        assertTrue(callback.areItemsTheSame(banner, newUrl));
        assertFalse(callback.areContentsTheSame(banner, newUrl));
    }
}
