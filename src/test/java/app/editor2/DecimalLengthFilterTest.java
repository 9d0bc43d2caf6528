package app.editor2;

import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The photo info fields' filter takes numbers typed anywhere in the field. */
@RunWith(RobolectricTestRunner.class)
public class DecimalLengthFilterTest {

    @Test
    public void aMinusTypedBeforeTheDigitsIsTaken() {
        DecimalLengthFilter filter = new DecimalLengthFilter(5, new PhotoInfoDialog(), RuntimeEnvironment.getApplication());
        // the field holds "12" and the cursor stands at its start: the minus makes "-12"
        assertNull(filter.filter("-", 0, 1, new SpannedString("12"), 0, 0));
    }
}
