package subscriber;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.media.MediaPlayer;

import app.core.ForegroundManager;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.database.entity.RemindNotification;
import com.jalnovik.okalarm.remind.service.GARemindService;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;

/**
 * GARemindService's answer to its reminder lookup. Kind 0 gets the RemindNotification of the fired
 * request code: the service goes to the foreground with a notification showing the reminder's time,
 * plays the reminder's spoken text (files/remind/&lt;songName&gt; in device storage) through the shared
 * player, and on its end stops the reminder, which schedules the same time tomorrow. Kind 1 gets the
 * lookup's error: nothing plays and the service stops.
 */
public final class NotificationSubscriber implements Consumer {
    public final GARemindService service;
    public final int kind;

    public NotificationSubscriber(GARemindService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        if (kind != 0) {
            service.stopForeground(true);
            service.stopSelf();
            return;
        }
        RemindNotification remind = (RemindNotification) obj;
        service.notification = remind;
        Notification notification = new Notification.Builder(service, "myChannelID")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(service.getString(R.string.remind_row))
                .setContentText(remind.date)
                .setOngoing(true)
                .build();
        service.startForeground(remind.requestCode, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        Context deviceContext = MyApplication.appContext.createDeviceProtectedStorageContext();
        File file = new File(new File(deviceContext.getFilesDir(), "remind"), remind.songName);
        if (!file.exists()) {
            service.stopRemind(Boolean.TRUE);
            return;
        }
        ForegroundManager player = ForegroundManager.getInstance(MyApplication.appContext);
        player.playFile(file, 1.0f);
        if (player.player instanceof MediaPlayer) {
            // The spoken text plays once (the shared player loops alarm tones).
            ((MediaPlayer) player.player).setLooping(false);
            ((MediaPlayer) player.player).setOnCompletionListener(mp -> service.stopRemind(Boolean.TRUE));
        } else {
            service.stopRemind(Boolean.TRUE);
        }
    }
}
