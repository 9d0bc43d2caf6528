/*
 * Gives ConfigLoader the UserWorkInfo type and the result/page_result_user_work_config.json path,
 * shared through one static instance.
 */
package app.userwork;

import com.weltetec.depthEditor.app.page.result.bean.UserWorkInfo;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

public final class UserWorkConfig extends ConfigLoader<UserWorkInfo> {
    public static final UserWorkConfig userWorkConfig = new UserWorkConfig(UserWorkInfo.class, "result/page_result_user_work_config.json");

    public UserWorkConfig(Class<UserWorkInfo> cls, String str) {
        super(cls, str);
    }
}
