/*
 * Ties RemoteConfigLoader to the YearlySubscribeSellingPointText type and a JSON path under
 * config/yearlySubscribe, exposing one instance as CONFIG. The class only passes both values to
 * the base constructor.
 */
package subscribe;

import com.weltetec.depthEditor.app.page.home.yearlySubscribeDialog.bean.YearlySubscribeSellingPointText;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

public final class YearlySubscribeConfig extends RemoteConfigLoader<YearlySubscribeSellingPointText> {

    public static final YearlySubscribeConfig CONFIG = new YearlySubscribeConfig(
            YearlySubscribeSellingPointText.class, "config/yearlySubscribe/yearly_subscribe_selling_point_text_config.json");

    public YearlySubscribeConfig(Class<YearlySubscribeSellingPointText> classOfT, String fileName) {
        super(classOfT, fileName);
    }

}
