/*
 * Handles clicks on ringtone rows built by RingtoneAdapter: mode 1 deletes the row's custom file,
 * and any other mode selects the row's ringtone. Both paths end by rebuilding the adapter's list
 * with loadRingtones() and calling notifyDataSetChanged(), so the selection icon and the custom
 * section reflect the new state.
 */
package app.ringtone.select;

import android.view.View;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.addalarm.ringtone.SelectRingtoneAdapter$SelectRingtoneAdapterCallback;

import java.io.File;

public final class RingtoneClickListener implements View.OnClickListener {
    // 1: delete the custom ringtone file; any other value: select the ringtone
    public final int mode;
    public final RingtoneAdapter adapter;
    public final RingtoneItem item;

    public RingtoneClickListener(RingtoneAdapter adapter, RingtoneItem item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        RingtoneItem item = this.item;
        RingtoneAdapter adapter = this.adapter;
        switch (mode) {
            case 0: {
                // The name is stored before the rebuild so loadRingtones() marks this row. The
                // callback gets both name and source so it can tell a custom file from a built-in.
                adapter.selectedRingtone = item.name;
                ((SelectRingtoneAdapter$SelectRingtoneAdapterCallback) adapter.callbackRef.get()).selectRingtone(item.name, item.source);
                adapter.loadRingtones((String) adapter.selectedRingtone);
                adapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                String ringtoneName = item.name;
                File file = MyApplication.appContext.getFilesDir();
                File ringtoneDir = new File(file, "ringtone");
                // This is the same ringtone subfolder loadRingtones() scans, so the rebuild below
                // drops this row, and the add row returns if this was the last file.
                File ringtoneFile = new File(ringtoneDir, ringtoneName);
                if (ringtoneFile.exists()) {
                    ringtoneFile.delete();
                }
                adapter.loadRingtones((String) adapter.selectedRingtone);
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                adapter.selectedRingtone = item.name;
                ((SelectRingtoneAdapter$SelectRingtoneAdapterCallback) adapter.callbackRef.get()).selectRingtone(item.name, item.source);
                adapter.loadRingtones((String) adapter.selectedRingtone);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
