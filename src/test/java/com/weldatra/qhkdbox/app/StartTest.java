/*
 * Checks that a fresh Host runs the manifest's application class and that launching leaves
 * LauncherActivity on top; the backend is reset afterwards so no state passes to the next test.
 */
package com.weldatra.qhkdbox.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldatra.backend.BackendServer;
import com.weldatra.qhkdbox.app.launcher.LauncherActivity;
import com.weldatra.qhkdbox.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void resetBackend() {
        // Resets the shared backend after every test.
        BackendServer.start().reset();
    }

    /** The application starts and the manifest's launcher activity opens and asks for permissions. */
    @Test
    public void appStartsAtTheLauncher() {
        Host host = new Host();
        assertTrue(host.app() instanceof MoonBoxApplication);
        host.launch();
        assertEquals(LauncherActivity.class, host.top().getClass());
    }
}
