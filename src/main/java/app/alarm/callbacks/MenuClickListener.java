/*
 * One click listener class serves the fragment's share button, settings button and privacy link,
 * with kind picking the action: 0 shows the privacy page in a WebView dialog, 1 opens a share
 * chooser with a fixed link, 2 opens the settings screen, and any other kind rebinds the privacy
 * link to kind 0.
 */
package app.alarm.callbacks;

import com.jalnovik.okalarm.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnovik.okalarm.MyCenter.setting.ZCSettingController;

import listener.DialogOnClickInterface;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final MyCenterFragment fragment;

    public MenuClickListener(MyCenterFragment myCenterFragment, int kind) {
        this.kind = kind;
        this.fragment = myCenterFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Activity activity = this.fragment.getActivity();
                // The dialog view is inflated from the fragment's activity; a plain WebViewClient
                // keeps link navigation inside the WebView instead of handing it to a browser.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert);
                View view2 = activity.getLayoutInflater().inflate(R.layout.dialog_privacy, null);
                WebView webView = (WebView) view2.findViewById(R.id.privacy_web);
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl("https://app.example/privacy");
                builder.setView(view2);
                DialogOnClickInterface dialogOnClickInterface = new DialogOnClickInterface(1);
                builder.setPositiveButton(R.string.close, dialogOnClickInterface);
                // If show throws, the exception is dropped and the click simply ends without a
                // dialog.
                try {
                    builder.show();
                    return;
                } catch (Exception exception) {
                    return;
                }
            }
            case 1: {
                MyCenterFragment fragment = this.fragment;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", "https://www.app.example/shareOKClock/shareOKClock.html");
                // createChooser makes the system list the apps that accept plain text, titled with
                // share_title, even if one app is set as default.
                fragment.requireActivity().startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_title)));
                return;
            }
            case 2: {
                MyCenterFragment fragment = this.fragment;
                fragment.startActivity(new Intent(fragment.requireActivity(), ZCSettingController.class));
                return;
            }
            // The privacy link is bound with kind 0, so its first click shows the page. Kind 3
            // only swaps in kind 0.
            default:
                // Attaches the privacy dialog listener to the link
                this.fragment.privacyLink.setOnClickListener(new MenuClickListener(this.fragment, 0));
                return;
        }
    }
}
