/*
 * Starts the whole app under Robolectric. The local ApiServer starts first, and Robolectric builds
 * the manifest's application, checked to be RyApplication. launch() then builds the launcher
 * activity, which must be SplashActivity. The test checks the services AppInitializer bound and a
 * loaded check sound. It expects speaker creation to fail with VoiceException and the version text
 * to be on screen.
 */
package com.briroria.ruyue.coach.inspector;

import android.app.Activity;

import com.briroria.ruyue.coach.client.lib3rd_analysis.IAnalysis;
import com.briroria.ruyue.coach.client.lib3rd_update.IUpdate;
import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;
import com.briroria.ruyue.coach.inspector.core.base.application.RyApplication;
import com.briroria.ruyue.coach.inspector.core.sound.SoundPlayer;
import com.briroria.ruyue.coach.inspector.impl.main.SplashActivity;
import com.briroria.ruyue.error.VoiceException;
import com.briroria.ruyue.voice.TtsEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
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
        // Starts the server and sets ry.api.base.url before the app makes requests. server()
        // starts only once, so other tests in the same JVM share it.
        AppTestSupport.server();
        assertTrue(RuntimeEnvironment.getApplication() instanceof RyApplication);

        // setup() takes the activity through create, start, postCreate and resume.
        Activity activity = AppTestSupport.launch().get();
        // Prints the reached screen and its visible texts, the output of the start command.
        System.out.println("Screen: " + activity.getClass().getName() + " "
                + AppTestSupport.visibleTexts(activity.getWindow().getDecorView()));

        assertEquals(SplashActivity.class, activity.getClass());
        // AppInitializer bound the services under the keys it reads, and loaded the check sounds.
        assertTrue(AppHolder.getService("SERVICE_UPDATE") instanceof IUpdate);
        assertTrue(AppHolder.getService("SERVICE_ANALYSIS") instanceof IAnalysis);
        assertTrue(SoundPlayer.getInstance(activity).isLoaded(R.raw.ry_bus_check_success_hint));
        // Voice stops at the TTS licence refusal.
        try {
            ((TtsEngine) AppHolder.getService("SERVICE_VOICE")).getNewSpeakerInstance();
            // fail throws AssertionError, which the VoiceException catch does not catch, so a
            // speaker returned without error fails the test.
            fail("the TTS licence check must refuse");
        } catch (VoiceException expected) {
        }
        // The visible texts on the splash screen must include the version 1.0.0.
        assertTrue(AppTestSupport.visibleTexts(activity.getWindow().getDecorView()).toString().contains("1.0.0"));
    }
}
