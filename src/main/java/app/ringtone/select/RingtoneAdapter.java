/*
 * Backs a RecyclerView that shows either the alarm ringtone picker (mode 0) or an editable
 * reminder list (any other mode). In mode 0, loadRingtones() scans the app's ringtone folder and
 * builds the rows, each with its view type and selection flag. Binding attaches
 * RingtoneClickListener and AddRingtoneClickListener instances that call back into this adapter.
 * After a select or delete, those listeners reach the screen through callbackRef, rebuild the list
 * from selectedRingtone and call notifyDataSetChanged(). In the reminder mode, each row's
 * listeners carry this adapter and the row position, and a trailing button row follows the
 * reminders.
 */
package app.ringtone.select;

import com.jalnovik.okalarm.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.jalnovik.okalarm.MyApplication;

import app.alarm.callbacks.RowClickListener;
import app.core.LunarNames;
import app.ui.holder.TextButtonHolder;
import app.ui.holder.ToggleRowHolder;
import clicks.IndexedClickListener;
import app.remind.ButtonViewHolder;
import app.remind.EditRemindViewHolder;
import app.remind.IndexedTextWatcher;
import app.remind.RemindAddClickListener;
import app.remind.RemindAddListener;
import app.remind.RemindItem;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * In mode 0, items is an ArrayList of RingtoneItem; in any other mode it is a LinkedList of
 * RemindItem. getItemCount(), getItemViewType() and onBindViewHolder() cast to match, so the wrong list type throws ClassCastException.
 */
public final class RingtoneAdapter extends RecyclerView.Adapter {
    /**
     * loadRingtones() assigns a new ArrayList here rather than editing the old one.
     */
    public AbstractList items;
    /**
     * Held weakly; the listeners in this package cast the referent to the screen callback and call
     * it directly, so it must be set and still reachable before any row is clicked.
     */
    public WeakReference callbackRef;
    /**
     * Name of the ringtone last picked through RingtoneClickListener; it is fed back into
     * loadRingtones() to mark the matching row, and a file delete leaves it unchanged.
     */
    public Object selectedRingtone;
    // 0: ringtone list; otherwise: remind list followed by an add button row
    public final int mode;

    /**
     * Mode is fixed for the adapter's lifetime, so the list type and the view-type numbering never
     * change after construction.
     */
    public RingtoneAdapter(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        // The reminder mode counts one extra row for the add button: 3 reminders give 4 rows, and
        // position 3 is the button.
        switch (mode) {
            case 0:
                return ((ArrayList) items).size();
            default:
                return ((LinkedList) items).size() + 1;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (mode) {
            case 0:
                // View types: 0 is a text/button row, 1 a ringtone row, and anything else a toggle
                // row. onCreateViewHolder() creates the holder that onBindViewHolder() later casts.
                return ((RingtoneItem) ((ArrayList) items).get(position)).viewType;
            default:
                // The last position is type 1, the button row; every reminder row is type 0,
                // matching onCreateViewHolder().
                return position == ((LinkedList) items).size() ? 1 : 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                // The split here is the same one onCreateViewHolder() uses: viewType 1 gets
                // RingtoneViewHolder, viewType 0 TextButtonHolder, any other ToggleRowHolder. That
                // is why each cast below matches its holder.
                RingtoneItem item = (RingtoneItem) ((ArrayList) items).get(position);
                int viewType = item.viewType;
                String name = item.name;
                if (viewType == 1) {
                    RingtoneViewHolder rtHolder = (RingtoneViewHolder) holder;
                    int source = item.source;
                    // Custom file rows show the raw file name and get a select listener (mode 0)
                    // plus a delete listener (mode 1) for the swipe-revealed button.
                    if (source == 0) {
                        RingtoneClickListener deleteClick = new RingtoneClickListener(this, item, 1);
                        RingtoneClickListener selectClick = new RingtoneClickListener(this, item, 0);
                        rtHolder.bind(name, item.selected, 0, selectClick, deleteClick);
                    } else if (source == 1) {
                        String title = MyApplication.appContext.getString(RingtoneItem.getTitleResId(name));
                        RingtoneClickListener selectClick = new RingtoneClickListener(this, item, 2);
                        rtHolder.bind(title, item.selected, 1, selectClick, null);
                    }
                } else if (viewType == 0) {
                    TextButtonHolder textButtonHolder = (TextButtonHolder) holder;
                    // Source 0 here is the top none row, which carries the help icon and an
                    // add-ringtone click; source 1 is the built-in header, bound with no listener.
                    if (item.source == 0) {
                        AddRingtoneClickListener addClick = new AddRingtoneClickListener(this, 0);
                        textButtonHolder.bind(name, 0, R.mipmap.ic_early_help, addClick);
                    } else {
                        textButtonHolder.bind(name, 4, 0, null);
                    }
                } else {
                    // Only the add row that loadRingtones() inserts when there are no custom files
                    // reaches this branch, with viewType 2.
                    ToggleRowHolder toggleRowHolder = (ToggleRowHolder) holder;
                    String toggleTitle = MyApplication.appContext.getString(R.string.ringtone_add_row);
                    AddRingtoneClickListener toggleClick = new AddRingtoneClickListener(this, 1);
                    toggleRowHolder.bind(toggleTitle, item.selected, toggleClick);
                }
                return;
            }
            default: {
                LinkedList list = (LinkedList) items;
                // A position equal to the list size is the extra row counted by getItemCount().
                if (position == list.size()) {
                    ButtonViewHolder btnHolder = (ButtonViewHolder) holder;
                    IndexedClickListener addClick = new IndexedClickListener(this, position, 3);
                    btnHolder.button.setOnClickListener(addClick);
                } else {
                    EditRemindViewHolder editHolder = (EditRemindViewHolder) holder;
                    RemindItem remindItem = (RemindItem) list.get(position);
                    // These three listeners share this adapter and differ only by mode: 0 for
                    // title edits, 1 for the option icon, 2 for delete.
                    RemindAddListener titleChanged = new RemindAddListener(this, 0);
                    RemindAddListener timeSelected = new RemindAddListener(this, 1);
                    RemindAddListener deleteClicked = new RemindAddListener(this, 2);
                    RemindAddClickListener timeClick = new RemindAddClickListener(this, remindItem, position);
                    // The row heading comes from LunarNames.orderNames at this position, so that
                    // list needs an entry for each reminder position.
                    CharSequence orderName = (CharSequence) LunarNames.orderNames.get(position);
                    editHolder.titleView.setText(orderName);
                    String time = remindItem.time;
                    editHolder.timeView.setText(time);
                    String remindTitle = remindItem.title;
                    // A recycled holder still carries its previous row's watcher in the tag.
                    // Removing it before setText() keeps the new text from being reported to the
                    // old row's listener. Adding the new watcher only after setText() keeps this
                    // programmatic change from being reported at all. Storing it in the tag lets
                    // the next bind remove it, so watchers never pile up on one EditText.
                    Object oldWatcher = editHolder.editText.getTag();
                    if (oldWatcher instanceof IndexedTextWatcher) {
                        editHolder.editText.removeTextChangedListener((IndexedTextWatcher) oldWatcher);
                    }
                    editHolder.editText.setText(remindTitle);
                    IndexedTextWatcher textWatcher = new IndexedTextWatcher(titleChanged, position);
                    editHolder.editText.addTextChangedListener(textWatcher);
                    editHolder.editText.setTag(textWatcher);
                    // Delete is keyed by the reminder object itself, not by its position.
                    RowClickListener deleteClick = new RowClickListener(10, deleteClicked, remindItem);
                    editHolder.deleteIcon.setOnClickListener(deleteClick);
                    IndexedClickListener timeOptionClick = new IndexedClickListener(timeSelected, position, 4);
                    editHolder.soundIcon.setOnClickListener(timeOptionClick);
                    editHolder.timeView.setOnClickListener(timeClick);
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                if (viewType == 1) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    // The inflated root is cast to SwipeLayout, so item_ringtone must have one at
                    // its root. The weak reference to the same view is what bind() uses to set the
                    // row click.
                    View view = inflater.inflate(R.layout.item_ringtone, parent, false);
                    RingtoneViewHolder rtHolder = new RingtoneViewHolder(view);
                    rtHolder.swipeLayout = (SwipeLayout) view;
                    rtHolder.titleView = (TextView) view.findViewById(R.id.ringtone_title);
                    rtHolder.iconView = (ImageView) view.findViewById(R.id.ringtone_icon);
                    rtHolder.deleteButton = (TextView) view.findViewById(R.id.ringtone_delete);
                    rtHolder.itemViewRef = new WeakReference(view);
                    return rtHolder;
                } else if (viewType == 0) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    View view = inflater.inflate(R.layout.item_text_action, parent, false);
                    return new TextButtonHolder(view);
                } else {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    View view = inflater.inflate(R.layout.item_toggle_row, parent, false);
                    return new ToggleRowHolder(view);
                }
            }
            default: {
                // viewType 0 is a reminder row and any other value the add button, matching
                // getItemViewType().
                if (viewType == 0) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    View view = inflater.inflate(R.layout.item_remind_edit, parent, false);
                    EditRemindViewHolder editHolder = new EditRemindViewHolder(view);
                    editHolder.container = view;
                    editHolder.titleView = (TextView) view.findViewById(R.id.remind_edit_title);
                    editHolder.timeView = (TextView) view.findViewById(R.id.remind_edit_time);
                    editHolder.editText = (EditText) view.findViewById(R.id.remind_edit_label);
                    editHolder.deleteIcon = (ImageView) view.findViewById(R.id.remind_edit_speak);
                    editHolder.soundIcon = (ImageView) view.findViewById(R.id.remind_edit_delete);
                    return editHolder;
                } else {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    View view = inflater.inflate(R.layout.item_remind_add, parent, false);
                    ButtonViewHolder btnHolder = new ButtonViewHolder(view);
                    btnHolder.container = view;
                    btnHolder.button = (Button) view.findViewById(R.id.remind_add_button);
                    return btnHolder;
                }
            }
        }
    }

    // Builds the list: custom ringtones from the app's files directory, then the built-in ones
    public void loadRingtones(String selectedName) {
        // Resulting order: the none row, then custom files, then an add row only when there are no
        // files, then the built-in header, then the built-ins. getItemViewType() and onBindViewHolder() index into this order.
        ArrayList ringtones = new ArrayList();
        // The top row is source 0, viewType 0 and never marked selected.
        String noneTitle = MyApplication.appContext.getString(R.string.ringtone_none_row);
        Boolean notSelected = Boolean.FALSE;
        RingtoneItem noneItem = new RingtoneItem(0, 0, noneTitle, notSelected);
        ringtones.add(noneItem);
        // Custom files live in a ringtone subfolder of internal storage, the same path
        // RingtoneClickListener deletes from.
        File ringtoneDir = new File(MyApplication.appContext.getFilesDir(), "ringtone");
        ringtoneDir.toString();
        String[] extensions = new String[]{"mp3", "wav", "ogg", "aac"};
        ArrayList actualFiles = new ArrayList();
        // listFiles() returns null when the folder is missing or unreadable, which leaves no
        // custom rows. Its order is not guaranteed, so custom rows follow whatever order the file
        // system gives.
        File[] files = ringtoneDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    // The extension test uses a lowercased copy, so "Song.MP3" counts, while the
                    // row keeps and matches the original name. Subfolders and other files are
                    // skipped.
                    String fileName = file.getName().toLowerCase();
                    boolean isAudioFile = false;
                    for (String ext : extensions) {
                        if (fileName.endsWith("." + ext)) {
                            isAudioFile = true;
                            break;
                        }
                    }
                    if (isAudioFile) {
                        actualFiles.add(file);
                    }
                }
            }
        }
        actualFiles.toString();
        actualFiles.size();
        for (File file : (ArrayList<File>) actualFiles) {
            // selectedName is the receiver of equals() here and in the built-in loop, which runs
            // on every call, so it must not be null; matching is exact and case-sensitive.
            Boolean isSelected = selectedName.equals(file.getName());
            RingtoneItem item = new RingtoneItem(0, 1, file.getName(), isSelected);
            ringtones.add(item);
        }
        // A size of 1 means only the none row exists, i.e. there are no custom files. The list
        // then becomes none, add row, header and 24 built-ins, 27 rows. With two files it is none,
        // two files, header and built-ins, 28 rows.
        if (ringtones.size() == 1) {
            RingtoneItem addItem = new RingtoneItem(0, 2, "", notSelected);
            ringtones.add(addItem);
        }
        String customTitle = MyApplication.appContext.getString(R.string.builtin_tones);
        RingtoneItem customHeader = new RingtoneItem(1, 0, customTitle, notSelected);
        ringtones.add(customHeader);
        // These names are keys for RingtoneItem.getTitleResId() and getRawResId(); each is handled
        // there, natural_dawn through the default case.
        String[] builtInNames = new String[]{"none", "natural_dawn", "music_box", "black_and_white_keys",
            "bark", "beach_house", "beep", "elegant_curtain_call", "good_morning", "guitar",
            "hometown_ditty", "imperial_agents", "marimba", "mountain_river", "mountain_village_morning",
            "radar", "stereo_sound", "sweet_dance", "the_cock_crow", "tick", "tweet",
            "valleys_echo", "warm_tip", "xylophone"};
        for (String builtInName : builtInNames) {
            Boolean isSelected = selectedName.equals(builtInName);
            RingtoneItem item = new RingtoneItem(1, 1, builtInName, isSelected);
            ringtones.add(item);
        }
        // The list is replaced, not edited. The callers in RingtoneClickListener follow this with
        // adapter.notifyDataSetChanged().
        items = ringtones;
    }
}
