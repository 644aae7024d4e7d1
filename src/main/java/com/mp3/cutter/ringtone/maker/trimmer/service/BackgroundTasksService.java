/*
 * Each queued intent is handled on a worker thread, one at a time, and each creation of the
 * service posts a notification first. An intent carries a name and a list of Input; a path ending
 * in that name plus ".mp3" is built, and one task per Input is added to the list d of a b object.
 * The mode and callback are then set, and e() is called before d(). If either of those throws, f()
 * and then g() are called.
 */
package com.mp3.cutter.ringtone.maker.trimmer.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.mp3.cutter.ringtone.maker.trimmer.R;
import com.mp3.cutter.ringtone.maker.trimmer.activity.HomeActivity;
import com.mp3.cutter.ringtone.maker.trimmer.model.Input;
import app.task.ScanCompletionCallback;

import j.a.a.b;
import j.a.a.d.c;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class BackgroundTasksService extends IntentService implements Serializable {

    public b cutter;
    public String outputPath;

    public BackgroundTasksService() {
        super("BackgroundTasksService");
    }

    /**
     * Posts under fixed id 1, so each post replaces the earlier notification instead of adding
     * another.
     */
    public void showNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        long notificationWhen = System.currentTimeMillis();
        Notification notification = new Notification(R.drawable.logo, "Your notification from the service", notificationWhen);
        Context context = getApplicationContext();
        // From Android 8 a notification must name a channel, or the system drops it.
        String channelId = "background_tasks";
        // The channel is created before the builder names it, and creating it again with the same
        // id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);
        // Without a small icon the system refuses the notification and notify throws.
        mBuilder.setSmallIcon(R.drawable.logo);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        mBuilder.setLargeIcon(icon);
        mBuilder.setContentTitle("Notifications Title");
        mBuilder.setContentText("Your notification content here.");
        mBuilder.setSubText("Tap to view the website.");
        Intent notificationIntent = new Intent(this, HomeActivity.class);
        PendingIntent pendingIntent;
        // From Android 12, getActivity throws unless the intent's flags state whether it is
        // mutable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        }
        mBuilder.setContentIntent(pendingIntent);
        int SERVER_DATA_RECEIVED = 1;
        notificationManager.notify(SERVER_DATA_RECEIVED, mBuilder.build());
    }

    @Override
    public void onCreate() {
        // Runs on each creation, which happens again when the service is started after it has
        // stopped.
        showNotification();
        super.onCreate();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        ArrayList<Input> audioIds = null;
        String name = null;
        if (intent != null && intent.hasExtra("audioIds")) {
            Log.d("here", "here = not null");
            name = intent.getStringExtra("name");
            audioIds = intent.getParcelableArrayListExtra("audioIds");

            Log.d("here", "size = " + audioIds.get(0).duration);
        } else {
            Log.d("here", "here = null");
        }
        // For example, with name "song" on Android 11 or later the path becomes the first app
        // media directory plus "/Audio Cutter/TempMp3/song.mp3". A null name yields "null.mp3",
        // and no directory is created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File[] externalFilesDirs = getExternalMediaDirs();
            File file = externalFilesDirs[0];
            outputPath = file.getAbsolutePath() + File.separator + "Audio Cutter/TempMp3/" + name + ".mp3";
        } else {
            File sd = Environment.getExternalStorageDirectory();
            outputPath = sd.getAbsolutePath() + "/TempMp3/" + name + ".mp3";
        }

        try {
            cutter = new b(outputPath);
            // If the intent had no "audioIds", the null list throws here. The catch below ends
            // the job, so nothing is written or announced.
            for (Input input : audioIds) {
                // Inputs without a source become a fixed-length blank segment
                j.a.a.d.a task = input.uri == null ? new j.a.a.d.b(5000000L) : new c(this, input.uri, null);
                // Only source-backed tasks receive the offset, start and end times, through l, m
                // and k in that order; a blank segment ignores these fields.
                if (task instanceof c) {
                    ((c) task).l(input.startOffsetUs);
                    ((c) task).m(input.startTimeUs);
                    ((c) task).k(input.endTimeUs);
                }
                cutter.d.add(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Both the mode and the callback are set before e() runs, and the callback is given this
        // service.
        cutter.h = b.b_2.PARALLEL;
        cutter.p = new ScanCompletionCallback(this);
        try {
            cutter.e();
            cutter.d();
        } catch (Exception e) {
            // On failure f() and g() run in place of the normal finish, and the error itself is
            // not logged.
            cutter.f();
            cutter.g();
        }
        // Reached after success and after the failure path, but not after the early return in the
        // task-building step.
        Log.d("here", "here =");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("here", "Service Destroy");
    }
}
