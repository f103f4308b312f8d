/*
 * Ringtone picker that previews the sound it shows. onCreate reads the current name, source type
 * and volume from the intent, fills a RingtoneAdapter that reports taps through selectRingtone,
 * and starts playing the current tone. All playback goes through the shared ForegroundManager:
 * onResume requests transient audio focus and restarts its player, onPause gives focus up and
 * pauses it, and onDestroy stops it. In onCreate, source type 0 means a raw resource and any other
 * value a file in the app's "ringtone" directory; selectRingtone receives the flag with the
 * opposite meaning and stores it inverted.
 */
package com.jalnovik.okalarm.addalarm.ringtone;

import app.alarm.callbacks.ActionClickListener;

import dialog.DialogHelper;

import app.ringtone.select.RingtoneAdapter;
import app.ringtone.select.RingtoneItem;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AudioFocusListener;
import app.core.ForegroundManager;

import ui.ItemDividerDecoration;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.base.BaseActivity;

import android.media.MediaPlayer;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.io.File;
import java.lang.ref.WeakReference;

public class SelectRingtoneActivity extends BaseActivity implements SelectRingtoneAdapter$SelectRingtoneAdapterCallback {
    public static final int INITIAL_VALUE = 0;
    public RecyclerView recyclerView;
    public RingtoneAdapter ringtoneAdapter;
    
    public String ringtoneName;
    /**
     * Used as the preview volume unless the "RingtoneVolume" string extra is present and
     * non-empty.
     */
    public float volume = 0.4F;
    public int songSourceType = 0;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(R.color.status_bar);
        
        this.titleView.setText(this.getString(R.string.ringtone));
        
        // 이전 Activity에서 선택된 Ringtone의 이름 읽기
        Intent intent = this.getIntent();
        this.ringtoneName = intent.getStringExtra("RingtoneName");
        this.songSourceType = intent.getIntExtra("SongSourceType", 0);
        String volume = intent.getStringExtra("RingtoneVolume");
        
        if (!TextUtils.isEmpty(volume)) {
            // Float.parseFloat throws NumberFormatException if the extra is not numeric text.
            this.volume = Float.parseFloat(volume);
        }
        
        // 링톤 추가 버튼
        this.actionButton.setText(R.string.addRingtone);
        this.actionButton.setOnClickListener(new ActionClickListener(2, this));

        setContentView(R.layout.activity_alarm_tone_select);
        applyWindowInsets(findViewById(R.id.ringtone_select_main));

        // 링톤 목록을 보여 주기 위한 Recycler View 생성
        this.recyclerView = (RecyclerView) this.findViewById(R.id.ringtone_listView);

        // Layout Manager 생성
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);

        // Recycler View Adapter 생성
        RingtoneAdapter adapter = new RingtoneAdapter(0);
        adapter.callbackRef = new WeakReference<>(this);
        adapter.selectedRingtone = this.ringtoneName;
        // The current name is given both as the adapter's selection and to loadRingtones.
        adapter.loadRingtones(this.ringtoneName);
        this.ringtoneAdapter = adapter;
        this.recyclerView.setAdapter(this.ringtoneAdapter);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Divider Decorator
        ItemDividerDecoration itemDecoration = new ItemDividerDecoration();
        recyclerView.addItemDecoration(itemDecoration);
        
        if (this.songSourceType == 0) {
            // raw에서 링톤 읽기
            int resId = RingtoneItem.getRawResId(this.ringtoneName);
            
            // Android never assigns resource id 0, so 0 means no raw tone matched the name and
            // nothing plays.
            if (resId != 0) {
                // tone 재생하기
                ForegroundManager foregroundManager = ForegroundManager.getInstance(MyApplication.appContext);
                foregroundManager.playRaw(resId, this.volume);
            }
        } else {
            // Plays nothing, without any error, if no file with this name exists.
            this.playRingtoneFile(this.ringtoneName);
        }
    }

    @Override
    public final void onResume() {
        // Request audio focus and resume the player once it is granted
        ForegroundManager foregroundManager = ForegroundManager.getInstance(MyApplication.appContext);
        // "audio" is the AUDIO_SERVICE name, read from the manager's own context rather than from
        // this activity.
        AudioManager audioManager = (AudioManager) ((Context) foregroundManager.context).getSystemService("audio");
        // Focus type 2 is AUDIOFOCUS_GAIN_TRANSIENT; the attributes use USAGE_ALARM (4) and
        // CONTENT_TYPE_MUSIC (2).
        AudioFocusRequest request = new AudioFocusRequest.Builder(2)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(4).setContentType(2).build())
                .setAcceptsDelayedFocusGain(false).setOnAudioFocusChangeListener(new AudioFocusListener()).build();
        // Kept on the manager so onPause can abandon this exact request object.
        foregroundManager.focusRequest = request;
        
        // 1 is AUDIOFOCUS_REQUEST_GRANTED; with delayed gain off, a refusal leaves the player
        // paused.
        if (audioManager.requestAudioFocus(request) == 1) {
            MediaPlayer player = (MediaPlayer) foregroundManager.player;
            
            // The player is null until the manager has played something.
            if (player != null) {
                player.start();
            }
        }
        
        // Reloads using the adapter's current selection, which may differ from ringtoneName.
        this.ringtoneAdapter.loadRingtones((String) this.ringtoneAdapter.selectedRingtone);
        this.ringtoneAdapter.notifyDataSetChanged();
        
        super.onResume();
    }

    @Override
    public final void onPause() {
        // Give up audio focus and pause the player
        ForegroundManager foregroundManager = ForegroundManager.getInstance(MyApplication.appContext);
        ((AudioManager) ((Context) foregroundManager.context).getSystemService("audio")).abandonAudioFocusRequest((AudioFocusRequest) foregroundManager.focusRequest);
        MediaPlayer player = (MediaPlayer) foregroundManager.player;
        
        if (player != null) {
            player.pause();
        }

        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        ForegroundManager foregroundManager = ForegroundManager.getInstance(MyApplication.appContext);
        // Runs after super.onDestroy, ending the preview when the screen goes away.
        foregroundManager.stop();
    }
    
    @Override
    public final void selectRingtone(String ringtoneName, int songSourceType) {
        // Here 0 means a file: e.g. a tap reporting 0 plays the file and stores songSourceType 1,
        // while any other value tries the raw resource and stores 0.
        if (songSourceType == 0) {
            this.playRingtoneFile(ringtoneName);
        } else {
            int resId = RingtoneItem.getRawResId(ringtoneName);
            
            if (resId != 0) {
                // tone 재생하기
                ForegroundManager foregroundManager = ForegroundManager.getInstance(MyApplication.appContext);
                foregroundManager.playRaw(resId, this.volume);
            }
        }
        
        this.ringtoneName = ringtoneName;
        
        if (songSourceType == 0) {
            this.songSourceType = 1;
        } else { // 선택한 링톤이 기정 링톤인 경우에도 선택한 링톤이 raw에 있다면 songSourceType은 raw여야 함.
            this.songSourceType = 0;
        }
    }

    @Override
    public final void addRingtone() {
        // Shows the ringtone_title input dialog with this activity as its owner.
        DialogHelper.showInputDialog(this.getString(R.string.ringtone_title), "", this);
    }
    
    /**
     * 링톤파일이 있으면 링톤파일을 재생한다.
     */
    public final void playRingtoneFile(String ringtoneName) {
        // Ringtone files are looked up by name in the "ringtone" folder under the app's files
        // directory.
        File dir = new File(MyApplication.appContext.getFilesDir(), "ringtone");
        File file = new File(dir, ringtoneName);
        
        if (file.exists()) {
            
            // 링톤파일 재생
            ForegroundManager foregroundManager = ForegroundManager.getInstance(MyApplication.appContext);
            // Plays at the volume read in onCreate, not a per-ringtone value.
            foregroundManager.playFile(file, volume);
        }
    }
}
