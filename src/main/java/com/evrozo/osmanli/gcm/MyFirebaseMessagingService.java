/*
 * Handles Firebase Cloud Messaging for the app. A message whose data field source equals Insider
 * goes to the Insider SDK; any other message that carries a notification payload is shown as a
 * local notification that opens StarterActivity. A token change arrives in onNewToken, which
 * stores the token in the Realm AppInfo record when none is stored yet. When a token is already
 * stored, it instead reports the old and new tokens to the server with a
 * PRICE_ALARM_PUSH_ID_UPDATE request. The reply reaches onMTXConnectionResponse, which fetches the
 * current token again and overwrites the stored one, so on that path the stored value changes only
 * after the server call returns.
 */
package com.evrozo.osmanli.gcm;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.realm.AppInfo;
import com.evrozo.osmanli.realm.DeviceInfo;
import com.evrozo.osmanli.realm.UserInfo;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.activity.StarterActivity;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;
import com.belmenex.mtxwebconnection.listener.MTXResponseListener;
import com.belmenex.mtxwebconnection.otomation.MTXWebConnection;
import com.belmenex.mtxwebconnection.request.QueryBuilderCMS;
import com.useinsider.insider.Insider;

import io.realm.Realm;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements MTXResponseListener {

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationManager notificationManager) {
        final String name = getString(R.string.str_push_channel_name);
        final String description = getString(R.string.str_push_channel_des);
        final String CHANNEL_ID = "OSMANLI_CHANNEL_001";
        final int importance = NotificationManager.IMPORTANCE_HIGH;

        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        notificationChannel.setDescription(description);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableVibration(true);
        // Android reads the pattern as alternating wait and vibrate durations in milliseconds,
        // starting with a 100 ms wait.
        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Leaves realm unused and only writes the token. It is called only inside executeTransaction
     * from saveGooglePushTokenFromTask and differs from saveGooglePushTokenInTransaction only in
     * its log text.
     */
    private static void saveGooglePushToken(AppInfo appInfo, String token, Realm realm) {
        appInfo.setGooglePushToken(token);
        LogUtils
                .i("MyFirebaseInstanceIDService : onMTXConnectionResponse :  setGooglePushToken : " + token);
    }

    private static void saveGooglePushTokenFromTask(Task<String> task) {
        // Opens its own Realm instance, closed at the end, because this runs from a task
        // completion callback that has no Realm of its own.
        Realm realm = Realm.getDefaultInstance();
        final AppInfo appInfo = RealmHelper.getAppInfo(realm);

        // A failed task leaves token null, and that null is written over the stored token;
        // onNewToken then treats the record as having no token and takes its first-token path.
        String token = null;
        if (task.isSuccessful()) {
            token = task.getResult();
        }

        // Copied into an effectively final local so that the transaction lambda can capture it.
        final String newToken = token;

        realm.executeTransaction(r -> saveGooglePushToken(appInfo, newToken, r));

        realm.close();
    }

    private static void saveGooglePushTokenInTransaction(AppInfo appInfo, String token, Realm realm) {
        appInfo.setGooglePushToken(token);
        LogUtils
                .i("MyFirebaseInstanceIDService : execute :  setGooglePushToken : " + token);
    }

    private void showNotification(String body) {
        Intent intent = new Intent(this, StarterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* request code*/, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelID = "OSMANLI_CHANNEL_001";

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O; on older versions the builder ignores the channel
        // ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager);
        }

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelID)
                        .setSmallIcon(R.drawable.fx_ico)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(body)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                        .setAutoCancel(true)
                        .setSound(defaultSound)
                        .setContentIntent(pendingIntent);

        // The fixed ID 0 makes each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public void onMTXConnectionResponse(MTXRequestType mtxRequestType, Object responseObject) {
        if (mtxRequestType == MTXRequestType.PRICE_ALARM_PUSH_ID_UPDATE) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> saveGooglePushTokenFromTask(task));
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A present source key with a null value makes requireNonNull throw; any other source
        // value falls through to the notification path.
        if (remoteMessage.getData().containsKey("source")) {
            String source = remoteMessage.getData().get("source");
            if (Objects.requireNonNull(source).equals("Insider")) {
                Insider.Instance.handleFCMNotification(getApplicationContext(), remoteMessage);
                return;
            }
        }


        // Data-only messages without an Insider source produce no notification.
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getBody());
        }

    }

    @Override
    public void onNewToken(@NotNull String token) {
        try (Realm realm = Realm.getDefaultInstance()) {
            final AppInfo appInfo = RealmHelper.getAppInfo(realm);

            // A null and an empty stored token are handled alike, as the first token.
            if (appInfo.getGooglePushToken() == null || appInfo.getGooglePushToken().equals("")) {
                realm.executeTransaction(r -> saveGooglePushTokenInTransaction(appInfo, token, r));
                // the first token is only stored; no topic subscription here
                return;
            } else {
                final UserInfo userInfo = RealmHelper.getUserInfo(realm);
                final DeviceInfo deviceInfo = RealmHelper.getDeviceInfo(realm, this);

                // The request sends the new token as the Google device ID and the stored token as
                // the old device ID, along with the licence number from UserInfo and the device ID
                // from DeviceInfo. The stored token is not replaced here.
                MTXWebConnection connection = new MTXWebConnection();
                QueryBuilderCMS queryBuilder = new QueryBuilderCMS(MTXRequestType.PRICE_ALARM_PUSH_ID_UPDATE.getValue());
                queryBuilder.setVersionNo("S60.42");
                queryBuilder.setApplicationID("YOUR_APPLICATION_ID");
                queryBuilder.setDeviceIdGOOGLE(token);
                queryBuilder.setLicenceNumber(userInfo.getMatriksId());
                queryBuilder.setPhoneCode(deviceInfo.getDeviceId());
                queryBuilder.setPushOldDeviceId(appInfo.getGooglePushToken());
                queryBuilder.setUrl("https://cms.example/mobilecms/service/processweb.ashx");

                LogUtils.i("MyFirebaseInstanceIDService : userInfo :  setDeviceIdGOOGLE : " + token + " setPushOldDeviceId :" + appInfo.getGooglePushToken() + " setPhoneCode : " + deviceInfo.getDeviceId());
                // The service passes itself, and it implements MTXResponseListener, so the reply
                // arrives in onMTXConnectionResponse.
                connection.makeRequest(this, queryBuilder);
            }
        }

        // Runs after try-with-resources has closed the Realm.
        FirebaseMessaging.getInstance().subscribeToTopic("global");
    }
}
