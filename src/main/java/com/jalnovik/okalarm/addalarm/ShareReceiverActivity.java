/*
 * Share target that copies incoming files into the app's private "ringtone" folder. onCreate takes
 * one stream for ACTION_SEND or a list for ACTION_SEND_MULTIPLE, and only when a MIME type is
 * present; it then finishes on every path. saveRingtone works out a file name from the URI, copies
 * the bytes and shows a toast. Any IOException is printed, with no message shown to the user.
 */
package com.jalnovik.okalarm.addalarm;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.Toast;

import com.jalnovik.okalarm.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ShareReceiverActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取传入的 Intent
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // 检查是否是共享单个文件
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            Uri audioUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (audioUri != null) {
                // 处理单个音频文件
                saveRingtone(audioUri);
            }
            finish();
        }
        // 检查是否是共享多个文件
        else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            // Each URI is saved on its own, so one failure only skips that file and the rest are
            // still copied.
            ArrayList<Uri> audioUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (audioUris != null) {
                // 处理多个音频文件
                for (Uri audioUri : audioUris) {
                    saveRingtone(audioUri);
                }
            }

            finish();
        } else {
            finish();
        }
    }

    public final void saveRingtone(Uri audioUri) {
        try {
            String fileName = null;

            // Content URIs take the provider's DISPLAY_NAME and file URIs take the last path part.
            // Any other scheme, or a missing name column, leaves fileName null.
            if ("content".equals(audioUri.getScheme())) {
                try (Cursor cursor = getContentResolver().query(audioUri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (columnIndex != -1) {
                            fileName = cursor.getString(columnIndex);
                        }
                    }
                }
            } else if ("file".equals(audioUri.getScheme())) {
                File file = new File(audioUri.getPath());
                fileName = file.getName();
            }

            // The stream is opened before the name check, so on the missing-name path it has to be
            // closed by hand before throwing.
            InputStream inputStream = getContentResolver().openInputStream(audioUri);

            File directory = new File(getFilesDir(), "ringtone");
            if (!directory.exists()) {
                directory.mkdirs(); // 创建目录
            }

            if (fileName == null) {
                if (inputStream != null) {
                    inputStream.close();
                }
                // Thrown inside the outer try, so it ends in the same catch block as read and
                // write errors: printed, and no toast.
                throw new IOException("无法获取文件名");
            }

            // 只保留文件名部分，不带目录
            File saveFile =  new File(directory, new File(fileName).getName());

            // Both streams are closed by try-with-resources even if a read or write fails. The
            // copy uses an 8 KB buffer until read returns -1.
            try (InputStream in = inputStream;
                 FileOutputStream outputStream = new FileOutputStream(saveFile)) {
                byte[] buffer = new byte[1024 * 8];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
            }
            // Shown only after the whole copy has finished without an exception.
            Toast.makeText(this, "Save successfully", Toast.LENGTH_LONG).show();
         } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
