/*
 * Login screen. onCreate inflates the login layout, applies insets, title and status-bar style,
 * and finds the username and password fields. It colours the login and register buttons from theme
 * resources. Three buttons share one listener class, each instance carrying this activity and its
 * own index, so all click behaviour lives in that listener and reads the public fields here.
 */
package com.jalnovik.okalarm.account;

import accountui.LoginClickListener;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.alarm.AppHelper;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.base.BaseActivity;

public class LoginActivity extends BaseActivity{

    public static final int DEFAULT_FLAG = 0;

    public EditText usernameInput;
    public EditText passwordInput;

    public Button loginButton;
    public Button registerButton;
    public Button forgotButton;

    public AppHelper loginHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        applyWindowInsets(findViewById(R.id.cl_account_container));
        titleView.setText(getString(R.string.login));
        applyStatusBarStyle(R.color.white);

        this.usernameInput = (EditText) findViewById(R.id.et_username);
        this.passwordInput = (EditText) findViewById(R.id.et_password);
        this.loginButton = (Button) findViewById(R.id.btn_email_login);
        // The colour is resolved with getColor on the resource id before it is applied; passing
        // the raw id to setBackgroundColor would paint the wrong colour.
        this.loginButton.setBackgroundColor(getColor(R.color.colorPrimary));
        this.registerButton = (Button) findViewById(R.id.btn_to_register);
        this.forgotButton = (Button) findViewById(R.id.btn_forgotpassword);
        TextView privacyPolicy = (TextView)findViewById(R.id.privacy_policy);
        TextView userAgreement = (TextView)findViewById(R.id.user_agreement);
        CheckBox policyCheckbox = (CheckBox) findViewById(R.id.cb_login_agree);

        // Indices are 0 for login, 1 for going to registration and 2 for forgotten password;
        // changing them has to match the listener's own handling.
        this.loginButton.setOnClickListener(new LoginClickListener(this, 0));
        this.registerButton.setTextColor(getColor(R.color.colorAccent));
        // The register button keeps its default background and only gets the accent text colour,
        // which sets it apart from the primary login button.
        this.registerButton.setOnClickListener(new LoginClickListener(this, 1));
        this.forgotButton.setOnClickListener(new LoginClickListener(this, 2));
    }
}
