package com.example.app.ads.helper.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.core.app.NotificationCompat;
import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.SynchronousExecutor;

import com.example.app.ads.helper.purchase.product.NotificationDataStore;
import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import scheduler.NotificationScheduler;

/**
 * The subscription reminders: the free-trial-ending notification that a trial purchase schedules,
 * and the app's own subscription offer. Each worker is run as WorkManager runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** WorkManager starts as the manifest's start-up provider starts it. */
    @Before
    public void startWorkManager() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.ixsavo.control.universal.forall.tv.androidx-startup");
    }

    private WorkerParameters parameters() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, new SynchronousExecutor(), null,
                WorkerFactory.getDefaultWorkerFactory(), null, null);
    }

    private NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    @Test
    public void trialPurchaseSchedulesTheReminderThatPostsItsNotification() throws Exception {
        new NotificationDataStore(app).save(new NotificationDataModel(IndiaHomeScreen.class.getName(),
                DrawableIds.notification, 42, "free_trial", "Free trial", "", "P3D"));
        NotificationScheduler.INSTANCE.schedule(app, 2L * 24 * 60 * 60 * 1000);
        List<WorkInfo> scheduled = WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(NotificationScheduler.WORK_NAME).get();
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.get(0).getState());

        ListenableWorker.Result result = new NotificationWorker(app, parameters()).doWork();

        assertEquals(ListenableWorker.Result.success(), result);
        Notification posted = shadowOf(notifications()).getNotification(42);
        assertEquals("Your free trial is ending soon", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("You will be charged after 3 days.", posted.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString());
        assertEquals(IndiaHomeScreen.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("from_subscription_free_trial_expire_notification",
                shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("key_subscription_notification_intent"));
    }

    private void validatedNetwork() {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    @Test
    public void freeUserGetsTheSubscriptionOfferAndItComesAgain() throws Exception {
        validatedNetwork();
        new com.ixsavo.control.universal.forall.tv.notification.NotificationWorker(app, parameters()).doWork();

        Notification posted = shadowOf(notifications()).getNotification(275);
        assertEquals("Exclusive Premium Deals! Don't Miss!", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Notification", shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("whereComing"));
        List<WorkInfo> again = WorkManager.getInstance(app).getWorkInfosForUniqueWork("subscription_offer_notification").get();
        assertEquals(WorkInfo.State.ENQUEUED, again.get(0).getState());
    }

    @Test
    public void subscriberGetsNoOffer() {
        validatedNetwork();
        new NotificationDataStore(app).setSubscribed(true);
        new com.ixsavo.control.universal.forall.tv.notification.NotificationWorker(app, parameters()).doWork();
        assertNull(shadowOf(notifications()).getNotification(275));
    }
}
