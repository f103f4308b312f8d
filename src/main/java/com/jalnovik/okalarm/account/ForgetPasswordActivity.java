/*
 * Password-reset screen. onCreate inflates its layout, applies insets, title and status-bar style,
 * and then looks up the email, password, confirmation and code fields. It wires two buttons to one
 * listener class, told apart by an integer. State stays in public fields, so the listeners, which
 * are given this activity, can read the inputs and update the presenter or the retry counter.
 */
package com.jalnovik.okalarm.account;

import tasks.DispatchRunnable;

import accountui.DelayedPostTask;
import accountui.ForgetPasswordClickListener;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.base.BaseActivity;

public class ForgetPasswordActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public EditText emailInput;
    public EditText passwordInput;
    public EditText confirmInput;

    public EditText codeInput;
    public Button verifyButton;
    public Button cancelButton;

    public final DispatchRunnable clickHandler = new DispatchRunnable(13, this);
    public DelayedPostTask presenter;

    public int retryCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        applyWindowInsets(findViewById(R.id.nsv_forget_password));
        titleView.setText(getString(R.string.forget_password_title));
        applyStatusBarStyle(R.color.white);

        this.emailInput = (EditText) findViewById(R.id.et_register_email);
        this.passwordInput = (EditText)findViewById(R.id.et_register_password);
        this.confirmInput = (EditText) findViewById(R.id.et_register_confirm_password);
        this.codeInput = (EditText)findViewById(R.id.et_register_code);
        // The buttons are found by ids shared with the registration layout, so renaming those ids
        // means changing both screens.
        this.verifyButton = (Button) findViewById(R.id.btn_login_email);
        this.cancelButton = (Button)findViewById(R.id.btn_get_code);

        // Listener instances use 0 for the verify button and 1 for the other button.
        this.verifyButton.setOnClickListener(new ForgetPasswordClickListener(this, 0));
        this.cancelButton.setOnClickListener(new ForgetPasswordClickListener(this, 1));
    }
}
