/*
 * Backs two different RecyclerView lists with one adapter class, switched by kind. Kind 0 shows
 * MyCenterFragment's menu: a header row with the avatar and either a login prompt or the signed-in
 * user's name and contact, then rows with icon, title and badge count. Any other kind shows
 * RemindRow items, each with an icon, a label and a styled switch. In both lists the items field
 * is read on every call and not copied, so the owner must fill it before binding and call a notify
 * method after changing it.
 */
package app.alarm.callbacks;

import com.jalnovik.okalarm.R;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.base.BadgeView;
import com.jalnovik.okalarm.model.MycenterModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.core.PreferenceStore;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import app.remind.RemindRow;
import app.remind.RemindSwitchHolder;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public final class MyCenterAdapter extends RecyclerView.Adapter {
    /**
     * Holds MycenterModel items for kind 0 and RemindRow items otherwise; MyCenterFragment passes
     * its own menuItems list here, so loadMenuItems refills this same list.
     */
    public LinkedList items;
    /**
     * Set by MyCenterFragment; a weak reference does not by itself keep the fragment from being
     * collected.
     */
    public WeakReference fragmentRef;
    public final int kind;

    public MyCenterAdapter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                // Counting through a stream gives the same number as size for any list that fits
                // in an int.
                return (int) this.items.stream().count();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.kind) {
            case 0:
                // The view type is the model's rowType, and onCreateViewHolder builds the header
                // holder only for type 0.
                return ((MycenterModel) this.items.get(position)).rowType;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String titleText;
        String subtitle;
        switch (this.kind) {
            case 0:
                LinkedList linkedList = this.items;
                // Binding picks the header by position 0, not by view type, so the first item must
                // be the only one with rowType 0; otherwise the cast to the other holder type
                // fails.
                if (position == 0) {
                    DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
                    MycenterModel mycenterModel = (MycenterModel) linkedList.get(position);
                    // An empty or null token counts as signed out, matching the token checks in
                    // MyCenterFragment.
                    boolean isEmpty = TextUtils.isEmpty(PreferenceStore.getInstance().token);
                    if (isEmpty) {
                        titleText = MyApplication.appContext.getString(R.string.login_title);
                        subtitle = MyApplication.appContext.getString(R.string.login_subtitle);
                    } else {
                        titleText = PreferenceStore.getInstance().userName;
                        String email = PreferenceStore.getInstance().email;
                        // With no email the phone number is shown, so an empty email and a stored
                        // phone give the phone as subtitle.
                        if (TextUtils.isEmpty(email)) {
                            subtitle = PreferenceStore.getInstance().phone;
                        } else {
                            subtitle = email;
                        }
                    }
                    int icon = mycenterModel.icon;
                    ActionClickListener actionClickListener = new ActionClickListener(0, this);
                    detailViewHolder.iconView.setImageResource(icon);
                    detailViewHolder.titleView.setText(titleText);
                    detailViewHolder.subtitleView.setText(subtitle);
                    // dividerView is the inflated row root, so the whole header row is clickable.
                    detailViewHolder.dividerView.setOnClickListener(actionClickListener);
                    return;
                }
                BadgeViewHolder badgeViewHolder = (BadgeViewHolder) holder;
                MycenterModel mycenterModel2 = (MycenterModel) linkedList.get(position);
                int icon = mycenterModel2.icon;
                String title = mycenterModel2.title;
                int badgeNumber = mycenterModel2.badgeNumber;
                RowClickListener rowClickListener = new RowClickListener(0, this, mycenterModel2);
                badgeViewHolder.iconView.setImageResource(icon);
                badgeViewHolder.titleView.setText(title);
                badgeViewHolder.badgeView.setNumber(badgeNumber);
                // Each bind makes a new listener carrying this row's model, so a recycled holder
                // never keeps the previous row's model.
                badgeViewHolder.dividerView.setOnClickListener(rowClickListener);
                return;
            default:
                RemindRow remindRow = (RemindRow) this.items.get(position);
                RemindSwitchHolder remindSwitchHolder = (RemindSwitchHolder) holder;
                MultiCallback multiCallback = new MultiCallback(7, this, remindRow);
                RowClickListener rowClickListener2 = new RowClickListener(11, this, remindRow);
                // A row's switch is on only when its position field equals 1; any other value
                // shows it off.
                boolean checked = remindRow.position == 1;
                SwitchMaterial switchMaterial = remindSwitchHolder.enableSwitch;
                switchMaterial.setChecked(checked);
                // An OnClickListener is used rather than a checked-change listener, so the
                // setChecked call during binding does not trigger it; only a user tap does.
                switchMaterial.setOnClickListener(new RowClickListener(12, remindSwitchHolder, multiCallback));
                remindSwitchHolder.divider.setOnClickListener(rowClickListener2);
                remindSwitchHolder.titleView.setText(remindRow.label);
                remindSwitchHolder.iconView.setImageResource(R.mipmap.ic_remind_row);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.kind) {
            case 0:
                if (viewType == 0) {
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mycenter_header, viewGroup, false);
                    DetailViewHolder detailViewHolder = new DetailViewHolder(view);
                    detailViewHolder.iconView = (ImageView) view.findViewById(R.id.mycenter_avatar);
                    detailViewHolder.titleView = (TextView) view.findViewById(R.id.mycenter_name);
                    detailViewHolder.subtitleView = (TextView) view.findViewById(R.id.mycenter_detail);
                    detailViewHolder.dividerView = view;
                    return detailViewHolder;
                }
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mycenter_row, viewGroup, false);
                BadgeViewHolder badgeViewHolder = new BadgeViewHolder(view2);
                badgeViewHolder.iconView = (ImageView) view2.findViewById(R.id.menu_icon);
                badgeViewHolder.titleView = (TextView) view2.findViewById(R.id.menu_title);
                badgeViewHolder.badgeView = (BadgeView) view2.findViewById(R.id.menu_badge);
                badgeViewHolder.dividerView = view2;
                return badgeViewHolder;
            default:
                View remindSwitchRowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_remind_switch, viewGroup, false);
                RemindSwitchHolder remindSwitchHolder = new RemindSwitchHolder(remindSwitchRowView);
                remindSwitchHolder.divider = remindSwitchRowView;
                remindSwitchHolder.titleView = (TextView) remindSwitchRowView.findViewById(R.id.remind_row_title);
                remindSwitchHolder.iconView = (ImageView) remindSwitchRowView.findViewById(R.id.remind_row_icon);
                SwitchMaterial switchMaterial = (SwitchMaterial) remindSwitchRowView.findViewById(R.id.remind_row_switch);
                remindSwitchHolder.enableSwitch = switchMaterial;
                // Track colours are keyed by one state and its negation: the first colour applies
                // while the state is set, the second otherwise.
                int colorStateList = Color.parseColor("#FFD3D3D3");
                int colorStateList2 = Color.parseColor("#4980D9");
                switchMaterial.setTrackTintList(new ColorStateList(new int[][]{new int[]{16842912}, new int[]{-16842912}}, new int[]{colorStateList2, colorStateList}));
                // The thumb gets one colour for all states, and setAlpha(255) makes the track
                // drawable fully opaque.
                switchMaterial.setThumbTintList(ColorStateList.valueOf(-1));
                switchMaterial.getTrackDrawable().setAlpha(255);
                return remindSwitchHolder;
        }
    }
}
