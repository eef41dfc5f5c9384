/*
 * Launching MainActivity must store the Robolectric application in WebApplication.application and
 * subscribe to the demo topic. The FirebaseMessaging stub reports that topic as the first log line
 * under its tag.
 */
package com.web.sonicau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startCreatesTheAppAndSubscribesToDemo() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(RuntimeEnvironment.getApplication(), WebApplication.application);
        assertEquals("demo", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
    }
}
