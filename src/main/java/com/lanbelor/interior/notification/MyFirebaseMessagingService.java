package com.lanbelor.interior.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.R;

import org.json.JSONException;

import androidx.core.app.NotificationCompat;

import unnamed.OnCompleteLogger;
import unnamed.SuccessHandler;

/**
 * Shows each incoming push as a local notification that opens MainActivity.
 */
public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Increments with each notification, so ones from the same service instance don't replace each
     * other. A new instance starts again at 0, and an id still on screen gets replaced.
     */
    public int notificationId;


    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("fcm", "From: " + remoteMessage.getFrom());
        // A data-only message has no notification object. One is built from the bundle when the
        // bundle carries notification fields.
        Log.d("fcm", "Data: " + remoteMessage.getNotification());
        try {
            // keeps the JSONException handler below valid for the compiler
            if (false) {
                throw (JSONException) null;
            }
            RemoteMessage.Notification messageData = remoteMessage.getNotification();
            // Without message data or body text there is nothing to show, so nothing is posted.
            if (messageData != null && messageData.getBody() != null) {
                showNotification(messageData.getBody());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not showing the notification throws.
            stopSelf();
        }
    }

    @Override
    public final void onNewToken(String token) {
        try {
            Log.d("Firebase", "device_token received");
            FirebaseMessaging instance;
            synchronized (FirebaseMessaging.class) {
                instance = FirebaseMessaging.getInstance();
            }
            instance.getToken().onSuccessTask(new SuccessHandler(25)).addOnCompleteListener(new OnCompleteLogger(0));
        } catch (IllegalStateException e2) {
            Log.d("Firebase", "device_token: " + e2);
        }
    }

    public final void showNotification(String text) {
        Intent intent = new Intent(this, MainActivity.class);
        // An existing MainActivity comes forward and the activities above it close.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // API 31 and later require a mutability flag.
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String notificationChannelId = getString(R.string.default_notification_channel_id);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(this, notificationChannelId);
        notificationCompatBuilder.setSmallIcon(2131165546);
        notificationCompatBuilder.setContentTitle(getString(R.string.app_name));
        notificationCompatBuilder.setContentText(text);
        // Tapping the notification dismisses it.
        notificationCompatBuilder.setAutoCancel(true);
        // The sound plays as a notification (usage 5, sonification content 4), on the default stream.
        notificationCompatBuilder.setSound(soundUri);
        notificationCompatBuilder.setColor(getApplicationContext().getResources().getColor(R.color.yellow));
        notificationCompatBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationCompatBuilder.setContentIntent(activity);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating an existing id again keeps the user's
        // settings, so the high importance applies only when the channel is first made.
        if (Build.VERSION.SDK_INT >= 26) {
            String string = getApplicationContext().getResources().getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, string, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.YELLOW);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        int i = notificationId;
        notificationId = i + 1;
        notificationManager.notify(i, notificationCompatBuilder.build());
    }
}
