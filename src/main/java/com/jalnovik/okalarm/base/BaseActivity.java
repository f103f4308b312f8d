/*
 * Base screen for the app. onCreate lays the window out edge to edge, locks portrait, colours the
 * status bar and swaps the action bar content for a custom layout with a back button, a title and
 * an action button. Subclasses must call super.onCreate before touching backButton, titleView or
 * actionButton, because those fields are assigned there. Content draws behind the status bar, so
 * subclasses pass their root view to applyWindowInsets.
 */
package com.jalnovik.okalarm.base;

import androidx.core.content.ContextCompat;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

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

import androidx.appcompat.app.AppCompatActivity;

import insets.CallbackWrapper;




public class BaseActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public ImageButton backButton; // 返回按钮
    public TextView titleView; // 标题
    public Button actionButton; // 操作按钮

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both branches let content draw behind the system bars: WindowCompat on API 30 and up,
        // layout flags below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        
        // 禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 状态栏变色
        applyStatusBarStyle(R.color.baseStatusBar);
        // 初始化自定义 ActionBar
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // The theme must supply an action bar, or getSupportActionBar returns null. Because each
        // call passes a mask, the first two calls clear only the title and home-as-up bits, and
        // the third sets only show-custom.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_HOME_AS_UP);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
        
        LayoutInflater inflater = LayoutInflater.from(actionBar.getThemedContext());
        // The themed context gives the views the action bar's theme. With a null root, their size
        // comes from the MATCH_PARENT params passed to setCustomView.
        View view = inflater.inflate(R.layout.activity_base_actionbar, null, false);

        // 将父布局添加到 ActionBar
        actionBar.setCustomView(view, new androidx.appcompat.app.ActionBar.LayoutParams(-1, -1));

        int backgroundColor = ContextCompat.getColor(this, R.color.primaryBackground);
        ColorDrawable backgroundColorDrawable = new ColorDrawable(backgroundColor);
        actionBar.setBackgroundDrawable(backgroundColorDrawable);

        // 初始化按钮和标题
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new ActionClickListener(4, this));
        titleView = findViewById(R.id.title_text);
        actionButton = findViewById(R.id.action_button);
    }

    public final void applyStatusBarStyle(int colorRes) {
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            boolean isDarkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;

            // Changing one bit of the current flags keeps the layout flags set in onCreate. Dark
            // mode clears the light-status-bar bit so the icons stay light; otherwise the bit is
            // set and the icons turn dark.
            int flags = decorView.getSystemUiVisibility();
            if (isDarkMode) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }

        // colorRes is a colour resource ID, resolved here, not a packed colour value.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    public final void applyWindowInsets(View view) {
        CallbackWrapper wrapper = new CallbackWrapper(7, this);
        ViewCompat.setOnApplyWindowInsetsListener(view, wrapper);
    }

    public final void setStatusBarColor(int colorRes) {
        applyStatusBarStyle(colorRes);
    }

    public final void fitStatusBar(View view) {
        applyWindowInsets(view);
    }
}
