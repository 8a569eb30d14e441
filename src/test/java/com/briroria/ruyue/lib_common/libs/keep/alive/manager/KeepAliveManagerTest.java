/*
 * Drives the singleton KeepAliveManager with AliveConfig mode bits and checks what Robolectric
 * recorded: started activities and services, JobScheduler jobs and AlarmManager alarms.
 * Robolectric only records starts, so the test builds the started KeepAliveActivity and
 * KeepAliveService itself and follows the service's start of InnerService. The first test runs
 * start, update and stop in that order, each consuming the start and stop queues the step before
 * filled. The second starts pixel mode twice and checks that stop still reaches the replacement
 * after the first is destroyed.
 */
package com.briroria.ruyue.lib_common.libs.keep.alive.manager;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.briroria.ruyue.lib_common.libs.keep.alive.bean.AliveConfig;
import com.briroria.ruyue.lib_common.libs.keep.alive.show.KeepAliveActivity;
import com.briroria.ruyue.lib_common.libs.keep.alive.show.KeepAliveJobService;
import com.briroria.ruyue.lib_common.libs.keep.alive.show.KeepAliveService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A caller keeps the app alive by mode bits: the one-pixel activity, the service, the
 * periodic job and the repeating alarm start, an update drops what its mode leaves out, and stop
 * ends what its mode names.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveManagerTest {

    /**
     * Each Robolectric test gets a new application; nulling the singleton's cached services makes
     * it fetch this test's, otherwise jobs and alarms would land where these assertions never
     * look.
     */
    @Before
    public void forgetTheServicesOfTheLastTestsApp() {
        // The manager is a singleton: it keeps the system services of the app it first ran in.
        ReflectionHelpers.setField(KeepAliveManager.INSTANCE, "mJobScheduler", null);
        ReflectionHelpers.setField(KeepAliveManager.INSTANCE, "mAlarmManager", null);
    }

    @Test
    public void startUpdateAndStopFollowTheModeBits() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication android = shadowOf(app);
        // The real JobScheduler is queried through getPendingJob, while alarms are read through
        // the shadow's scheduled list.
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

        KeepAliveManager.INSTANCE.startKeep(new AliveConfig(AliveConfig.KEEP_A_PIXEL
                | AliveConfig.FORE_GROUND_SERVICE | AliveConfig.JOB_SCHEDULER | AliveConfig.ALARM_SCHEDULER, false));

        // Each getNext call consumes one queue entry, so the later service reads see only starts
        // made after this point.
        Intent activityIntent = android.getNextStartedActivity();
        assertEquals(KeepAliveActivity.class.getName(), activityIntent.getComponent().getClassName());
        Intent serviceIntent = android.getNextStartedService();
        assertEquals(KeepAliveService.class.getName(), serviceIntent.getComponent().getClassName());
        // The manager schedules its job under ID 1.
        JobInfo job = jobs.getPendingJob(1);
        assertEquals(KeepAliveJobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic() && job.isPersisted());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // The alarm repeats every 30 000 ms of elapsed time.
        assertEquals(30000, alarm.getIntervalMs());
        // Android creates what was started.
        ActivityController<KeepAliveActivity> pixel = Robolectric.buildActivity(KeepAliveActivity.class, activityIntent).setup();
        // startCommand(0, 1) delivers the intent with no flags and start ID 1, which is what makes
        // the service start InnerService.
        ServiceController<KeepAliveService> service = Robolectric.buildService(KeepAliveService.class, serviceIntent).create().startCommand(0, 1);
        // The service starts InnerService, which puts it in the foreground and stops itself.
        Intent innerIntent = android.getNextStartedService();
        assertEquals(KeepAliveService.InnerService.class.getName(), innerIntent.getComponent().getClassName());
        ServiceController<KeepAliveService.InnerService> inner = Robolectric.buildService(KeepAliveService.InnerService.class, innerIntent).create().startCommand(0, 1);
        // The foreground notification is recorded on the outer service, not on InnerService.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertTrue(shadowOf(inner.get()).isStoppedBySelf());
        // The pixel activity's window is one pixel wide.
        assertEquals(1, pixel.get().getWindow().getAttributes().width);

        // The update leaves out the pixel and the job: they end; the service and alarm go on.
        KeepAliveManager.INSTANCE.updateKeep(new AliveConfig(
                AliveConfig.FORE_GROUND_SERVICE | AliveConfig.ALARM_SCHEDULER, false));
        assertTrue(pixel.get().isFinishing());
        assertNull(jobs.getPendingJob(1));
        // The update starts KeepAliveService again, so a fresh start is queued.
        assertEquals(KeepAliveService.class.getName(), android.getNextStartedService().getComponent().getClassName());
        assertEquals(30000, alarms.peekNextScheduledAlarm().getIntervalMs());
        // Robolectric does not destroy an activity that finishes, so it is destroyed here.
        pixel.destroy();

        KeepAliveManager.INSTANCE.stopKeep(new AliveConfig(
                AliveConfig.FORE_GROUND_SERVICE | AliveConfig.ALARM_SCHEDULER, false));
        assertEquals(KeepAliveService.class.getName(), android.getNextStoppedService().getComponent().getClassName());
        // Stop with the alarm bit cancels the repeating alarm.
        assertNull(alarms.peekNextScheduledAlarm());
        // Stopping is only recorded, so the built service is destroyed by hand.
        service.destroy();
    }

    @Test
    public void theNewPixelActivityStaysStoppableAfterTheOldOneIsDestroyed() {
        ShadowApplication android = shadowOf(RuntimeEnvironment.getApplication());
        AliveConfig pixelOnly = new AliveConfig(AliveConfig.KEEP_A_PIXEL, true);
        KeepAliveManager.INSTANCE.startKeep(pixelOnly);
        ActivityController<KeepAliveActivity> old = Robolectric.buildActivity(KeepAliveActivity.class,
                android.getNextStartedActivity()).setup();

        // Started again: the old one is finished, the new one comes up before the old one's onDestroy.
        KeepAliveManager.INSTANCE.startKeep(pixelOnly);
        // A second start finishes the pixel activity already shown.
        assertTrue(old.get().isFinishing());
        ActivityController<KeepAliveActivity> current = Robolectric.buildActivity(KeepAliveActivity.class,
                android.getNextStartedActivity()).setup();
        // The old activity's onDestroy runs after the new one is set up, and the stop that follows
        // must still finish the new one.
        old.destroy();

        KeepAliveManager.INSTANCE.stopKeep(pixelOnly);
        assertTrue(current.get().isFinishing());
        current.destroy();
    }
}
