/*
 * Holds a page id for an analytics event, along with a tag set and an extras map that the
 * constructors copy in. Its predicates sort the page into groups by comparing the id with fixed
 * page-id strings. Most of them use exact matching. isStorePage also counts banner, adjust-save
 * and beauty pages through the other predicates, while the watermark check matches substrings.
 * Camera pages are checked on their own and are not part of the store group. Every predicate is
 * false for a null page id.
 */
package tracking;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Identifies the page an event comes from and classifies it by its page id.
 */
public final class PageInfo {
    public String label;
    public String group;
    public boolean visible;
    public boolean newFlag;
    public boolean enabled;
    public boolean premium;
    /**
     * The set reference is final but its contents are not. The constructors fill it, and getTags
     * hands out this same set, so a caller's changes show up here.
     */
    public final HashSet tags = new HashSet<>();
    /**
     * Filled only by the four-argument constructor. The other constructors leave it empty.
     */
    public final HashMap<String, Object> extras = new HashMap<>();
    public final String pageId;

    /**
     * Static accessor for the id. It throws NullPointerException if info is null.
     */
    public static String getPageId(PageInfo info) {
        return info.pageId;
    }

    /**
     * Returns the live field itself, not a copy, so adding to or removing from the result changes
     * this PageInfo.
     */
    public static Set getTags(PageInfo info) {
        return info.tags;
    }

    /**
     * TextUtils.equals returns false when pageId is null, so a null id falls through every
     * comparison here and in the three helper predicates, and the method returns false. The ||
     * chain stops at the first match, so the helpers run only when the exact ids before them do
     * not match. An id matched by any helper, such as a banner page, counts as a store page.
     */
    public final boolean isStorePage() {
        if (TextUtils.equals(this.pageId, "\u955c\u5934\u5546\u5e97\u9875") || TextUtils.equals(this.pageId, "\u76f8\u6846\u5546\u5e97\u9875_\u89e3\u9501") || TextUtils.equals(this.pageId, "\u6ee4\u955c\u5546\u5e97\u9875_\u89e3\u9501") || TextUtils.equals(this.pageId, "\u6ee4\u955c\u5546\u5e97\u9875_\u76f8\u673a_\u89e3\u9501") || TextUtils.equals(this.pageId, "\u6ee4\u955c\u5546\u5e97\u9875_\u67d4\u7126 _\u89e3\u9501") || TextUtils.equals(this.pageId, "\u6ee4\u955c\u5546\u5e97\u9875_\u5927\u5e08_\u89e3\u9501") || TextUtils.equals(this.pageId, "\u6ee4\u955c\u5546\u5e97\u9875_\u7535\u5f71_\u89e3\u9501") || TextUtils.equals(this.pageId, "\u955c\u5934\u4ecb\u7ecd\u9875") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u4ed8\u8d39\u5f62\u72b6") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u76f8\u6846") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u4e00\u7ea7\u9762\u677f") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u4ed8\u8d39\u6ee4\u955c") || this.isBannerPage() || this.isAdjustSavePage() || TextUtils.equals(this.pageId, "\u4fdd\u5b58\u914d\u65b9") || TextUtils.equals(this.pageId, "\u7528\u6237\u955c\u5934\u9884\u8bbe") || TextUtils.equals(this.pageId, "\u4ed8\u8d39\u5bfc\u51fa\u62e6\u622a\u5f39\u7a97") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u4ed8\u8d39\u955c\u5934\u5149\u6655") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_ReLens") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875__\u955c\u5934\u5149\u6655\u5546\u5e97\u9875_\u89e3\u9501") || this.isBeautyPage() || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u8c03\u8272_\u6ee4\u955c_LUT") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u9884\u8bbe_\u4ed8\u8d39\u6a21\u677f") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u9884\u8bbe_\u529f\u80fd\u5c55\u793a\u9875") || TextUtils.equals(this.pageId, "\u6781\u81f4\u666f\u6df1") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875-\u667a\u80fd\u4f18\u5316") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u8c03\u8272_\u95ea\u5149\u706f") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u8d85\u6e05\u4fee\u590d") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u5c40\u90e8\u8c03\u8272_\u8c03\u6574\u4fdd\u5b58") || TextUtils.equals(this.pageId, "ENTER_FROM_\u7f16\u8f91\u9875_\u5e95\u90e8\u680f") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u80cc\u666f\u4fdd\u62a4") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_AI\u6d88\u9664")) {
            return true;
        }
        return false;
    }

    public final boolean isAdjustSavePage() {
        // All comparisons are exact. A page id that merely contains one of these strings as a
        // prefix or suffix does not match. The result also feeds isStorePage.
        if (TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u8c03\u8272_\u4e09\u8272\u73af_\u8c03\u6574\u4fdd\u5b58") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u8c03\u8272_\u6162\u5feb\u95e8_\u8c03\u6574\u4fdd\u5b58") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u8c03\u8272_\u5149\u6655_\u8c03\u6574\u4fdd\u5b58") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u955c\u5934_\u81ea\u5b9a\u4e49\u53c2\u6570_\u8c03\u6574\u4fdd\u5b58") || TextUtils.equals(this.pageId, "\u524d\u540e\u666f\u5929\u7a7a_\u8c03\u6574\u4fdd\u5b58") || TextUtils.equals(this.pageId, "\u524d\u540e\u666f\u5929\u7a7a_\u8c03\u6574\u4fdd\u5b58") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u8c03\u8272_\u8272\u6563_\u8c03\u6574\u4fdd\u5b58") || TextUtils.equals(this.pageId, "\u524d\u540e\u666f\u5929\u7a7a_\u8c03\u6574\u4fdd\u5b58") || TextUtils.equals(this.pageId, "\u524d\u540e\u666f\u5929\u7a7a_\u8c03\u6574\u4fdd\u5b58") || TextUtils.equals(this.pageId, "\u524d\u540e\u666f\u5929\u7a7a_\u8c03\u6574\u4fdd\u5b58") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u8c03\u8272_HSL") || TextUtils.equals(this.pageId, "\u524d\u540e\u666f\u5929\u7a7a_\u8c03\u6574\u4fdd\u5b58") || TextUtils.equals(this.pageId, "\u8c03\u8272_\u53e0\u52a0_\u8c03\u6574\u4fdd\u5b58") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u76f8\u6846_\u7f16\u8f91\u4fdd\u5b58") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u8499\u7248_\u8c03\u6574\u4fdd\u5b58") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u8c03\u8272_HDR_\u8c03\u6574\u4fdd\u5b58") || TextUtils.equals(this.pageId, "\u964d\u566a")) {
            return true;
        }
        return false;
    }

    public final boolean isBannerPage() {
        // Exact-match list that isStorePage also consults, so every banner page counts as a store
        // page too.
        if (TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u8c03\u8272_\u4e09\u8272\u73af_\u60ac\u6d6ebanner") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u8c03\u8272_\u6162\u5feb\u95e8_\u60ac\u6d6ebanner") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u8c03\u8272_\u5149\u6655_\u60ac\u6d6ebanner") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u524d\u540e\u666f\u5929\u7a7a_banner") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u8c03\u8272_HDR_\u60ac\u6d6ebanner") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u8272\u6563_banner") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u5927\u5149\u5708_\u60ac\u6d6ebanner") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u8c03\u8272_\u6ee4\u955c_\u60ac\u6d6ebanner") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u9ad8\u5149\u9c9c\u8273_\u60ac\u6d6ebanner") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u76f8\u6846_\u60ac\u6d6ebanner") || TextUtils.equals(this.pageId, "ENTER_FROM_\u7f16\u8f91\u9875_\u7f8e\u5986\u7b14_\u60ac\u6d6ebanner") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u8c03\u8272_\u81ea\u5b9a\u4e49\u53c2\u6570_\u60ac\u6d6ebanner")) {
            return true;
        }
        return false;
    }

    public final boolean isWatermarkPage() {
        // The explicit null check is needed because String.contains would throw on a null
        // receiver, unlike the TextUtils.equals calls used elsewhere.
        String str = this.pageId;
        // Matching is by substring, so any page id that embeds one of these strings, plus extra
        // prefix or suffix text, counts as a watermark page.
        return str != null && (str.contains("\u6c34\u5370\u8d34\u7eb8") || str.contains("\u89c6\u9891\u53bb\u6c34\u5370\u63d0\u793a\u5f39\u7a97") || str.contains("\u53bb\u6c34\u5370\u63d0\u793a\u5f39\u7a97_\u5185\u8d2d\u9875"));
    }

    public final boolean isCameraPage() {
        // No other predicate calls this one, so a match here does not make isStorePage true unless
        // the id also appears in that method's own list.
        if (TextUtils.equals(this.pageId, "\u76f8\u673a_wb_\u624b\u52a8_\u7f8e\u989c_\u4ed8\u8d39\u4fdd\u5b58\u9875") || TextUtils.equals(this.pageId, "\u76f8\u673a_\u667a\u80fd\u4f18\u5316_\u4ed8\u8d39\u4fdd\u5b58\u9875") || TextUtils.equals(this.pageId, "\u76f8\u673a_\u6ee4\u955c_\u4ed8\u8d39\u4fdd\u5b58\u9875") || TextUtils.equals(this.pageId, "\u76f8\u673a_\u7f8e\u989c_\u4ed8\u8d39\u4fdd\u5b58\u9875") || TextUtils.equals(this.pageId, "\u76f8\u673a_\u9884\u8bbe_\u4ed8\u8d39\u4fdd\u5b58\u9875") || TextUtils.equals(this.pageId, "\u76f8\u673a_\u62cd\u6444\u9875") || TextUtils.equals(this.pageId, "\u76f8\u673a\u9875_\u4ed8\u8d39\u4fdd\u5b58\u9875") || TextUtils.equals(this.pageId, "\u76f8\u673a\u9875_\u5feb\u95e8\u97f3\u6548\u9875_banner") || TextUtils.equals(this.pageId, "\u76f8\u673a\u9875_\u5feb\u95e8\u97f3\u6548\u9875_\u8fd4\u56de") || TextUtils.equals(this.pageId, "\u76f8\u673a\u9875_\u8bd5\u7528\u6ee4\u955c_\u62cd\u7167") || TextUtils.equals(this.pageId, "\u76f8\u673a\u9875_\u8bd5\u7528\u7f8e\u767d\u6a21\u5f0f_\u62cd\u7167") || TextUtils.equals(this.pageId, "\u76f8\u673a\u9875_\u8c03\u8272_LUT") || TextUtils.equals(this.pageId, "\u76f8\u673a\u9875_\u8fde\u62cd") || TextUtils.equals(this.pageId, "\u6ee4\u955c\u5546\u5e97\u9875_\u76f8\u673a_\u89e3\u9501")) {
            return true;
        }
        return false;
    }

    public final boolean isBeautyPage() {
        // Called from isStorePage, so every beauty page id also counts as a store page.
        if (TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u7f8e\u989c_\u9884\u8bbe") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u7f8e\u989c_\u5851\u5f62") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u7f8e\u989c_\u9762\u90e8") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u7f8e\u989c_\u4e94\u5b98\u7acb\u4f53") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u7f8e\u989c_\u9762\u90e8\u4e30\u76c8") || TextUtils.equals(this.pageId, "ENTER_FROM_\u7f8e\u5986\u7b14") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u80cc\u666f\u4fdd\u62a4") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u624b\u52a8\u7f8e\u989c") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u80a4\u8272") || TextUtils.equals(this.pageId, "\u7f16\u8f91\u9875_\u7f8e\u4f53") || TextUtils.equals(this.pageId, "ENTER_FROM_\u7f8e\u5986")) {
            return true;
        }
        return false;
    }

    /** Whether this stands for no particular source page; nothing sets it, so it is false. */
    public boolean defaultInfo;

    /**
     * Reads the defaultInfo field and does no other check.
     */
    public final boolean isDefault() {
        return defaultInfo;
    }

    /**
     * A call with just an id resolves here, not to the varargs constructor, because Java picks a
     * fixed-arity match first. The tags set and extras map stay empty.
     */
    public PageInfo(String pageId) {
        this.pageId = pageId;
    }

    /**
     * The varargs values are copied into the tags field, so changing the argument array later does
     * not touch this object. Duplicate tags collapse to one. Passing a null array throws
     * NullPointerException from Arrays.asList.
     */
    public PageInfo(String pageId, String... tags) {
        this.pageId = pageId;
        this.tags.addAll(Arrays.asList(tags));
    }

    /**
     * Copies the given set's elements into the tags field instead of keeping the argument. A null
     * argument throws NullPointerException from addAll.
     */
    public PageInfo(String pageId, HashSet tags) {
        this.pageId = pageId;
        this.tags.addAll(tags);
    }

    /**
     * Copies both collections in, so later changes to the arguments do not reach this object. If a
     * key repeats, putAll keeps the last value for it. A null tags set or extras map throws
     * NullPointerException.
     */
    public PageInfo(String pageId, Set<String> tags, Map<String, Object> extras) {
        this.pageId = pageId;
        this.tags.addAll(tags);
        this.extras.putAll(extras);
    }
}
