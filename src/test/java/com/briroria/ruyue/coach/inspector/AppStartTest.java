package com.briroria.ruyue.coach.inspector;

import android.app.Activity;

import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;
import com.briroria.ruyue.coach.inspector.core.base.application.RyApplication;
import com.briroria.ruyue.coach.inspector.impl.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: the server stand-in comes up, Robolectric creates the manifest's application
 * (RyApplication, RyApplicationLike, AppInitializer) and the launcher activity, and the screen it
 * reaches is printed. `mvn test -Dtest=AppStartTest` is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsThroughTheManifestApplicationToTheSplashScreen() throws Exception {
        AppTestSupport.server();
        assertTrue(RuntimeEnvironment.getApplication() instanceof RyApplication);

        Activity activity = AppTestSupport.launch().get();
        System.out.println("Screen: " + activity.getClass().getName() + " "
                + AppTestSupport.visibleTexts(activity.getWindow().getDecorView()));

        assertEquals(SplashActivity.class, activity.getClass());
        assertNotNull(AppHolder.getService("SERVICE_UPDATE"));
        assertTrue(AppTestSupport.visibleTexts(activity.getWindow().getDecorView()).toString().contains("1.0.0"));
    }
}
