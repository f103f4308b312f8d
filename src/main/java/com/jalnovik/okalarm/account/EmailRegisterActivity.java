/*
 * Email sign-up screen. onCreate inflates the registration layout, applies insets, title and
 * status-bar style, and then looks up five text fields and two buttons. It attaches a separate
 * click listener to each button. The input fields, buttons, presenter, click handler and retry
 * counter are public, and each listener receives this activity, so the listeners can reach all of
 * that state.
 */
package com.jalnovik.okalarm.account;

import tasks.DispatchRunnable;

import accountui.DelayedPostTask;
import accountui.EmailRegisterClickListener;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.base.BaseActivity;

public class EmailRegisterActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public EditText usernameInput;
    public EditText emailInput;
    public EditText passwordInput;
    public EditText confirmInput;

    public EditText codeInput;
    public Button registerButton;
    public Button sendCodeButton;

    /**
     * Built once at construction with this activity; the integer is passed through unchanged to
     * the DispatchRunnable constructor.
     */
    public final DispatchRunnable clickHandler = new DispatchRunnable(12, this);
    public DelayedPostTask presenter;

    public int retryCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_email);
        applyWindowInsets(findViewById(R.id.nsv_register));
        titleView.setText(getString(R.string.email_registration));
        applyStatusBarStyle(R.color.white);

        // The lookups must follow setContentView, because before the layout is inflated
        // findViewById finds nothing and the fields would stay null.
        this.usernameInput = (EditText)findViewById(R.id.et_register_username);
        this.emailInput = (EditText) findViewById(R.id.et_register_email);
        this.passwordInput = (EditText)findViewById(R.id.et_register_password);
        this.confirmInput = (EditText) findViewById(R.id.et_register_confirm_password);
        this.codeInput = (EditText)findViewById(R.id.et_register_code);
        this.registerButton = (Button) findViewById(R.id.btn_login_email);
        this.sendCodeButton = (Button)findViewById(R.id.btn_get_code);
        TextView privacyPolicy = (TextView)findViewById(R.id.privacy_policy);
        TextView userAgreement = (TextView)findViewById(R.id.user_agreement);
        CheckBox policyCheckbox = (CheckBox) findViewById(R.id.cb_register_agree);

        // Both buttons share one listener class and each gets its own instance: 0 for the register
        // button, 1 for the send-code button.
        this.registerButton.setOnClickListener(new EmailRegisterClickListener(this, 0));
        this.sendCodeButton.setOnClickListener(new EmailRegisterClickListener(this, 1));
    }
}
