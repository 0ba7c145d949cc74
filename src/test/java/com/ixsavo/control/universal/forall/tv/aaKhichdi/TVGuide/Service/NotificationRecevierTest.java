package com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ReminderDatabase;
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The reminder alarm: the receiver the guides' alarms fire posts the reminder and forgets it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationRecevierTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The alarm's broadcast, as the guides' show screens set it for a stored reminder. */
    private void fire(long id) {
        context.sendBroadcast(new Intent(context, NotificationRecevier.class).putExtra("id", id).putExtra("programeName", "Anupamaa"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void reminderIsPostedAndOpensTheAppWithTheChannelNumber() {
        ReminderDatabase reminders = new ReminderDatabase(context);
        long start = System.currentTimeMillis() + 600000;
        long id = reminders.insertReminder(1001, "Anupamaa", "12 Dec 2026", String.valueOf(start), String.valueOf(start + 1800000),
                "Star Plus", 115, "1", 5002, "101");

        fire(id);

        assertEquals(1, posted().size());
        Notification reminder = posted().get(0);
        assertEquals("Anupamaa", reminder.extras.getString(Notification.EXTRA_TITLE));
        Intent[] stack = shadowOf(reminder.contentIntent).getSavedIntents();
        Intent opens = stack[stack.length - 1];
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("115", opens.getStringExtra("channel_number"));
        assertTrue(opens.getBooleanExtra("from_notification", false));
        assertEquals(0, reminders.getReminder((int) id).getCount());
    }

    @Test
    public void reminderRemovedBeforeItsAlarmPostsNothing() {
        ReminderDatabase reminders = new ReminderDatabase(context);
        long id = reminders.insertReminder(1001, "Anupamaa", "12 Dec 2026", "1", "2", "Star Plus", 115, "1", 5002, "101");
        reminders.deleteReminders("1001");

        fire(id);

        assertTrue(posted().isEmpty());
    }
}
