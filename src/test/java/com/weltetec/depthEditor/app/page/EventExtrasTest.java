package com.weltetec.depthEditor.app.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class EventExtrasTest {

    @Test
    public void extraIsReturnedOnlyAsItsOwnClass() {
        Event event = new Event(5);
        event.putExtraInfo("scale", 2.5f);

        assertEquals(Float.valueOf(2.5f), event.getExtraInfoAs(Float.class, "scale"));
        assertEquals(2.5f, event.getExtraInfoAs(Number.class, "scale").floatValue(), 0f);
        // A value of another class, or no value at all, gives null rather than a cast error.
        assertNull(event.getExtraInfoAs(String.class, "scale"));
        assertNull(event.getExtraInfoAs(Float.class, "missing"));
    }
}
