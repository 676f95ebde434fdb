/*
 * Turns each incoming Firebase Cloud Messaging message into a "New Update Available !"
 * notification, and logs every refreshed registration token. onMessageReceived takes the
 * notification body, or the data map rendered as JSON text, as the message. On Android O and later
 * it first sets up the notification channel, then builds and posts the notification.
 */
package velraria.henshinbelt.krdecade.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

import velraria.henshinbelt.krdecade.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Intent intent ;
        // getData returns an empty map rather than null when the message has no data payload, so
        // the JSON text is then "{}".
        Map<String, String> mapMessageData = remoteMessage.getData();
        // A data-only message has no notification part; its data payload is the text then.
        String message = remoteMessage.getNotification() != null
                ? remoteMessage.getNotification().getBody() : new JSONObject(mapMessageData).toString();

        Log.i("JSON_OBJECT",new JSONObject(mapMessageData).toString()+"_"+message);

        intent = new Intent(Intent.ACTION_VIEW);

        if (!message.equals("{}") && message.contains(" Download Here ")) {
            String url = message.split(" Download Here ")[1];
        }

        // The same channel id is used to create the channel and to build the notification. On O
        // and later a notification posted to a channel that does not exist is not shown.
        String channelId =  getResources().getString(R.string.default_notification_channel_id);
        // The pattern waits 0 ms, vibrates 1000 ms, pauses 500 ms and vibrates 1000 ms more.
        long[] pattern = {0,1000,500,1000};
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel that already exists leaves its settings as they are, so the lights,
        // colour and vibration set here only take hold the first time.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){

            NotificationChannel notificationChannel = new NotificationChannel(channelId, "New Update Available !", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(pattern);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            notificationChannel.canBypassDnd();
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder
                .setAutoCancel(true)
                .setColor(android.support.v4.content.ContextCompat.getColor(MyFirebaseMessagingService.this, R.color.colorAccent))
                .setContentTitle("New Update Available !")
                .setContentText(message)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.im_logo_white)
                .setAutoCancel(true);
        // Every message is posted under this one id, so a new notification replaces the one on
        // screen instead of adding another.
        int id = 1000;
        notificationManager.notify(id,notificationBuilder.build());
    }

    @Override
    public void onNewToken(String s) {
        Log.i("NEW_TOKEN",s);
    }

}
