/*
 * Builds, for one edit page context, the login, terms, feedback and seasonal promotion
 * controllers, each constructed from that same context, plus two small UI holders. Every field is
 * final and assigned in the constructor after the EditPageController super call, so none can be
 * swapped later. The nested holders carry only a shown flag, and the scale holder also keeps the
 * context it was made with.
 */
package app.blur.settings;

import app.page.aigc.TermsTipsState;
import app.page.wxlogin2.WxLoginState;
import app.pagecontrol.FeedbackState;
import pageevents.PageEventHub;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.home.holiday.PromotionPageController;
import com.weltetec.depthEditor.app.page.home.holiday.HolidayPageController;
import com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion.PromotionUnlockController;
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.CouponClickHandler;
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.CouponPageHandler;
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.PromotionDialogState;
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.SpringFestivalPromotionHelper;

public final class EditPromotionContext extends EditPageController {
    public final WxLoginState promotionPopup;
    public final PageEventHub bannerPromotion;
    public final TermsTipsState giftPromotion;
    public final FeedbackState overlayPromotion;
    /**
     * The seasonal promotions come in pairs of fields, all typed on EditActivity and constructed
     * in the same order below.
     */
    public final PromotionDialogState<EditActivity> springFestivalPromo;
    public final SpringFestivalPromotionHelper<EditActivity> springFestivalBanner;
    public final HolidayPageController<EditActivity> holidayPromo;
    public final PromotionPageController<EditActivity> holidayBanner;
    /**
     * Fully qualified because the holiday package's PromotionPageController is already imported
     * under the same simple name.
     */
    public final com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion.PromotionPageController<EditActivity> newYearCouponPromo;
    public final PromotionUnlockController<EditActivity> newYearCouponBanner;
    public final CouponPageHandler<EditActivity> springCoupon2026Promo;
    public final CouponClickHandler<EditActivity> springCoupon2026Banner;
    // The subject tip and scale UI holders that MultiTaskRunnable kind 1 reads; only their flags are known.
    public final SubjectTipController subjectTipController = new SubjectTipController();
    public final ScaleUIController scaleUIController;


    public EditPromotionContext(BaseEditPageContext pageContext) {
        // The super call runs first, as Java requires, so the base controller holds the context
        // before any promotion controller is built.
        super(pageContext);
        promotionPopup = new WxLoginState(pageContext);
        bannerPromotion = new PageEventHub(pageContext, null);
        giftPromotion = new TermsTipsState(pageContext);
        overlayPromotion = new FeedbackState(pageContext);
        springFestivalPromo = new PromotionDialogState<>(pageContext);
        springFestivalBanner = new SpringFestivalPromotionHelper<>(pageContext);
        holidayPromo = new HolidayPageController<EditActivity>(pageContext);
        holidayBanner = new PromotionPageController<>(pageContext);
        newYearCouponPromo = new com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion.PromotionPageController<>(pageContext);
        newYearCouponBanner = new PromotionUnlockController<>(pageContext);
        springCoupon2026Promo = new CouponPageHandler<>(pageContext);
        springCoupon2026Banner = new CouponClickHandler<>(pageContext);
        // Only the scale holder needs the context; the subject tip holder is initialized at its
        // declaration.
        scaleUIController = new ScaleUIController(pageContext);
    }

    /** The subject tip: hide() clears its shown flag. */
    public static final class SubjectTipController {
        /**
         * Cleared by hide; nothing in this class sets it to true.
         */
        public boolean shown;

        public void hide() {
            shown = false;
        }
    }

    /** The scale UI: a shown flag and the page it posts its SCALE event to. */
    public static final class ScaleUIController {
        /**
         * Starts false; no method in this class changes it.
         */
        public boolean shown;
        public final BaseEditPageContext pageContext;

        public ScaleUIController(BaseEditPageContext pageContext) {
            this.pageContext = pageContext;
        }
    }
}
