package com.jalnovik.okalarm.base;

import C.c_2;

import M.F_2;
import M.Q_2;

import android.app.ActionBar;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.alarm.callbacks.ActionClickListener;

import com.jalnovik.okalarm.R;

import g.f_2;
import g.x_2;

import insets.CallbackWrapper;

import java.util.WeakHashMap;

import l.N0_2;

import util.Environment;

/**
 * Subclasses read backButton, titleView and actionButton right after super.onCreate. The fields
 * are null until this onCreate has finished.
 */
public class BaseActivity extends f_2 {
    public ImageButton backButton; // 返回按钮
    public TextView titleView; // 标题
    public Button actionButton; // 操作按钮

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 30 the Environment helper is used. Older releases set the legacy flags so
        // content lays out behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.setLayoutFullscreen(getWindow());
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        
        // 禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 状态栏变色
        applyStatusBarStyle(2131099897);
        // 初始化自定义 ActionBar
        x_2 actionBar = l();
        actionBar.b0(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.b0(0, ActionBar.DISPLAY_HOME_AS_UP);
        actionBar.b0(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
        
        LayoutInflater inflater = LayoutInflater.from(actionBar.Z());
        // Inflated with the bar's context and not attached. It is added to the bar in the next
        // step.
        View view = inflater.inflate(R.layout.activity_base_actionbar, ((N0_2) actionBar.e).a, false);

        // 将父布局添加到 ActionBar
        ((N0_2) actionBar.e).a(view);

        int backgroundColor = c_2.a(this, R.color.primaryBackground);
        ColorDrawable backgroundColorDrawable = new ColorDrawable(backgroundColor);
        actionBar.d.setPrimaryBackground(backgroundColorDrawable);

        // 初始化按钮和标题
        backButton = findViewById(R.id.back_button);
        // These lookups must stay after the bar view is added, because the buttons and title come
        // from that layout.
        backButton.setOnClickListener(new ActionClickListener(4, this));
        titleView = findViewById(R.id.title_text);
        actionButton = findViewById(R.id.action_button);
    }

    public final void applyStatusBarStyle(int colorRes) {
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            // Dark mode clears the light-status-bar flag so icons draw light. Light mode sets it
            // so they draw dark. All other flags are kept.
            boolean isDarkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;

            int flags = decorView.getSystemUiVisibility();
            if (isDarkMode) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }

        // The color is applied even when the decor view was null.
        getWindow().setStatusBarColor(c_2.a(this, colorRes));
    }

    public final void applyWindowInsets(View view) {
        CallbackWrapper wrapper = new CallbackWrapper(7, this);
        WeakHashMap tags = Q_2.a;
        F_2.u(view, wrapper);
    }
}
