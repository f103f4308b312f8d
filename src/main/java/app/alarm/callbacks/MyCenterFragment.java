/*
 * Runs the account and menu screen: it builds a list of menu rows, shows them through a kind-0
 * MyCenterAdapter and answers that adapter's callbacks for the header, help, email, rating, sync,
 * holiday and update rows. The list lives in menuItems, which the adapter shares, and
 * loadMenuItems rebuilds it whenever a ReloadRunnable runs, which the app-info request's kind-2
 * handler schedules. Lifecycle order matters: onCreate fetches the broadcaster, onViewCreated
 * registers the login receiver on it and onDestroyView unregisters it. Dialog outcomes go through
 * DialogResultHandler kinds, and the non-professional holiday path goes through
 * HolidayCompleteListener.
 */
package app.alarm.callbacks;

import com.jalnovik.okalarm.R;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.MyCenter.MyCenterAdapter$MyCenterAdapterCallback;
import com.jalnovik.okalarm.account.LoginActivity;
import com.jalnovik.okalarm.account.UserInfoActivity;
import com.jalnovik.okalarm.model.MycenterModel;
import com.jalnovik.okalarm.myInterface.CompleteInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.AlarmRefresher;
import core.AppInfo;
import app.core.PreferenceStore;
import core.PromptDialog;

import app.alarm.AppHelper;

import app.network.RequestHelper;

import receiver.EventReceiver;

import androidx.recyclerview.widget.DefaultItemAnimator;

import shift.ShiftTypeToken;

import base.BaseFragment;
import ui.ItemDividerDecoration;

import dialog.DialogHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;

public class MyCenterFragment extends BaseFragment implements MyCenterAdapter$MyCenterAdapterCallback {
    public RecyclerView recyclerView;
    public MyCenterAdapter adapter;
    public EventReceiver loginReceiver;
    public TextView privacyLink;
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Created on the first holiday fetch, either here or in HolidayCompleteListener, and reused
     * afterwards.
     */
    public AppHelper holidayManager;
    public LinkedList menuItems;
    /**
     * Version info for the update badge and prompt; it starts with versionCode 0, which keeps the
     * badge at 0 and makes appUpdateVersion report the current version until the value exceeds 76.
     */
    public final ShiftTypeToken userData;

    public MyCenterFragment() {
        ShiftTypeToken token = new ShiftTypeToken(3, (byte) 0);
        token.versionName = "";
        token.versionCode = 0;
        token.releaseNotes = "";
        this.userData = token;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onViewCreated registers the login receiver on this broadcaster, so this must run before it.
        this.localBroadcastManager = LocalBroadcastManager.getInstance(requireActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_mycenter, viewGroup, false);

        this.recyclerView = (RecyclerView) view.findViewById(R.id.mycenter_list);

        ((ImageButton) view.findViewById(R.id.share_button)).setOnClickListener(new MenuClickListener(this, 1));
        ((ImageButton) view.findViewById(R.id.setting_button)).setOnClickListener(new MenuClickListener(this, 2));

        TextView privacyLink = (TextView) view.findViewById(R.id.privacy_link);
        this.privacyLink = privacyLink;
        privacyLink.setOnClickListener(new MenuClickListener(this, 0));

        // Request the latest app version info; the menu is reloaded when it arrives
        CompleteInterface completeInterface = new DialogResultHandler(this, 2);
        // The request asks for appID 2 and is given userData plus the kind-2 handler, whose
        // confirmed answer reloads the menu on the UI thread.
        HashMap parameters = new HashMap();
        parameters.put("appID", 2);
        RequestHelper.getInstance();
        MultiCallback callback = new MultiCallback(0, this.userData, completeInterface);
        RequestHelper.postRequest("getApp", parameters, callback);

        // The list is created here before loadMenuItems, which clears it first, and is then handed
        // to the adapter by reference.
        this.menuItems = new LinkedList();

        loadMenuItems();

        requireActivity();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity(), 1, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);

        LinkedList linkedList = this.menuItems;
        MyCenterAdapter myCenterAdapter = new MyCenterAdapter(0);
        myCenterAdapter.items = linkedList;
        myCenterAdapter.fragmentRef = new WeakReference(this);

        this.adapter = myCenterAdapter;
        this.recyclerView.setAdapter(myCenterAdapter);

        RecyclerView recyclerView = this.recyclerView;
        DefaultItemAnimator alarmItemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(alarmItemAnimator);

        ItemDividerDecoration itemDividerDecoration = new ItemDividerDecoration();
        this.recyclerView.addItemDecoration(itemDividerDecoration);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.loginReceiver = new EventReceiver(3, this);
        IntentFilter intentFilter = new IntentFilter("login_Action");
        // Registered once per view and removed in onDestroyView, so each view creation pairs with
        // one unregister.
        this.localBroadcastManager.registerReceiver(this.loginReceiver, intentFilter);
    }

    @Override
    public final void onDestroyView() {
        this.localBroadcastManager.unregisterReceiver(this.loginReceiver);
        super.onDestroyView();
    }

    public final void loadMenuItems() {
        // Cleared first because the same list is refilled on every reload and is shared with the
        // adapter; without it rows would repeat.
        this.menuItems.clear();

        int avatarResId = PreferenceStore.getInstance().isProfessional ? R.mipmap.ic_avatar_vip : R.mipmap.ic_avatar;

        // The header model must stay first, since the adapter binds position 0 as the header.
        MycenterModel accountModel = new MycenterModel(avatarResId, R.string.login_title, 0, 0);

        MycenterModel ratingModel = new MycenterModel(R.mipmap.ic_help, R.string.help_row, 1, 0);
        MycenterModel emailModel = new MycenterModel(R.mipmap.ic_email, R.string.email_row, 2, 0);

        MycenterModel syncModel = new MycenterModel(R.mipmap.ic_sync, R.string.sync_row, 3, 0);

        MycenterModel appUpdateModel = new MycenterModel(R.mipmap.ic_holiday_data, R.string.holiday_row, 5, 0);

        MycenterModel helpModel = new MycenterModel(R.mipmap.ic_rating, R.string.rating_row, 6, 0);

        // Badge count for the app-update row: versionCode 77 gives 1, while 76 or the initial 0
        // gives 0.
        int hasHolidayUpdate = this.userData.versionCode > 76 ? 1 : 0;

        MycenterModel holidayModel = new MycenterModel(R.mipmap.ic_app_update, R.string.app_update_row, 4, hasHolidayUpdate);

        // Rows go in this order by their strings: header, help, email, rating, sync when signed
        // in, app update, then holiday data in the domestic region. Signed out outside that region
        // gives 5 rows; signed in inside it gives 7.
        this.menuItems.add(accountModel);
        this.menuItems.add(ratingModel);
        this.menuItems.add(emailModel);
        this.menuItems.add(helpModel);

        if (!TextUtils.isEmpty(PreferenceStore.getInstance().token)) {
            this.menuItems.add(syncModel);
        }

        this.menuItems.add(holidayModel);

        if (PreferenceStore.getInstance().isDomesticRegion()) {
            this.menuItems.add(appUpdateModel);
        }
    }

    @Override
    public final void syschronizeClick() {
        Intent intent = new Intent("syschronization_Action");
        // Takes the manager again from the current activity before broadcasting the sync action.
        this.localBroadcastManager = LocalBroadcastManager.getInstance(this.requireActivity());
        this.localBroadcastManager.sendBroadcast(intent);
        AlarmRefresher.showMessage(this.requireActivity(), MyApplication.appContext.getString(R.string.sync_started));
    }

    @Override
    public final void getHolidayData() {
        // Non-professional users first see a cancellable prompt whose accepting answer shows an ad
        // before fetching; professional users fetch straight away.
        if (!PreferenceStore.getInstance().isProfessional) {
            PromptDialog promptDialog = new PromptDialog(MyApplication.getCurrentActivity());
            promptDialog.messageResId = R.string.holiday_prompt;
            promptDialog.showCancel = true;
            promptDialog.listener = new HolidayCompleteListener(this, promptDialog);
            promptDialog.show();
        } else {
            if (this.holidayManager == null) {
                this.holidayManager = new AppHelper(23);
            }
            this.holidayManager.fetchHolidays(new DialogResultHandler(this, 0));
        }
    }

    @Override
    public final void appUpdateVersion() {
        int hasUpdate = this.userData.versionCode > 76 ? 1 : 0;
        if (hasUpdate != 0) {
            // The title joins the latest-version label and versionName with the current-version
            // label and the fixed 3.0.4; accepting goes to kind 4, which opens the store page.
            String versionText = this.getString(R.string.latest_version) + this.userData.versionName + ", " + this.getString(R.string.current_version) + "3.0.4";
            String notesText = this.getString(R.string.release_notes) + ":\n" + this.userData.releaseNotes;
            DialogResultHandler callback = new DialogResultHandler(this, 4);
            DialogHelper.showConfirm(versionText, notesText, this.requireActivity(), callback);
        } else {
            DialogHelper.showMessage("3.0.4 " + this.getString(R.string.is_latest), "", this.requireActivity());
        }
    }

    @Override
    public final void ratingClick() {
        Intent intent;
        try {
            // First tries the store app by package; ActivityNotFoundException means it is absent,
            // and the catch opens the same listing as a web page.
            intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.jalnovik.okalarm"));
            intent.setPackage("com.android.vending");
            this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.jalnovik.okalarm"));
            this.startActivity(intent);
        }
    }

    @Override
    public final void emailClick() {

        Intent emailIntent = new Intent("android.intent.action.SENDTO");
        // SENDTO with a bare mailto: URI resolves only to email apps, and resolveActivity checks
        // that one exists before starting.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{this.getString(R.string.support_email)});
        emailIntent.putExtra("android.intent.extra.SUBJECT", this.getString(R.string.email_row));
        // The body leaves blank lines for the user, then a separator followed by device info and
        // the OS release.
        emailIntent.putExtra("android.intent.extra.TEXT", "\n\n\n---------------\n" + AppInfo.getInstance().deviceInfo + Build.VERSION.RELEASE);

        if (emailIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(emailIntent);
        } else {
            // Without a mail app the user can copy the support email with the first button, or the
            // alternate contact with the second, which kind 1 copies only for country CN.
            DialogHelper.showChoice("", this.getString(R.string.no_mail_app), this.getString(R.string.support_email), this.getString(R.string.support_contact_alt), requireActivity(), new DialogResultHandler(this, 1));
        }
    }

    @Override
    public final void helpClick() {
        // Accepting opens system settings through kind 3; Close does nothing.
        DialogHelper.showChoice(this.getString(R.string.help_title), AppInfo.getInstance().helpMessage(), this.getString(R.string.open_settings), this.getString(R.string.close), this.requireActivity(), new DialogResultHandler(this, 3));
    }

    @Override
    public final void userHeadClick() {
        // An empty token means signed out, so the header opens login; otherwise it opens the
        // profile screen.
        if (TextUtils.isEmpty(PreferenceStore.getInstance().token)) {
            Intent intent = new Intent(this.requireActivity(), LoginActivity.class);
            this.requireActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(this.requireActivity(), UserInfoActivity.class);
            this.requireActivity().startActivity(intent);
        }
    }
}
