/*
 * Profile screen. onCreate pre-fills the nickname field from the stored preferences and gives the
 * save and logout buttons one listener class each, with indices 0 and 1. The listeners receive
 * this activity and work with its public fields.
 */
package com.jalnovik.okalarm.account;

import accountui.UserInfoClickListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.base.BaseActivity;

import app.core.PreferenceStore;

public class UserInfoActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public EditText nicknameInput;
    public Button saveButton;
    public Button logoutButton;

    public LocalBroadcastManager userInfoHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call runs before setContentView, so it relies on titleView already being set up by
        // the base class.
        titleView.setText(getString(R.string.profile_screen));
        applyStatusBarStyle(R.color.white);

        setContentView(R.layout.activity_user_info);
        applyWindowInsets(findViewById(R.id.cl_user_info_container));

        this.nicknameInput = (EditText) findViewById(R.id.et_nickname);
        this.saveButton = (Button) findViewById(R.id.btn_email_confirm_save);
        this.logoutButton = (Button) findViewById(R.id.btn_email_logout);

        // The stored user name is copied into the field once, at creation, so later changes to the
        // store do not show up until the screen is recreated.
        this.nicknameInput.setText(PreferenceStore.getInstance().userName);

        this.saveButton.setOnClickListener(new UserInfoClickListener(this, 0));
        this.logoutButton.setOnClickListener(new UserInfoClickListener(this, 1));

    }
}
