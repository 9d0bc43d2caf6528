package app.dispatch2;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the tool and test activities (focus test, effect test, event and crash browsers,
 * export test, depth detection params); they use only the activity's own members.
 */
public abstract class BaseActivity extends FragmentActivity {
}
