/*
 * Holds one row of the ringtone picker and maps built-in ringtone names to their raw audio and
 * title string resources.
 */
package app.ringtone.select;

import com.jalnovik.okalarm.R;

/**
 * source 0 marks custom-file rows and the other top-section rows; 1 marks built-in rows and their
 * header. viewType chooses the holder in RingtoneAdapter.onCreateViewHolder().
 */
public final class RingtoneItem {
    /**
     * Set to 0 or 1 by loadRingtones(). RingtoneAdapter also passes it to the select callback and
     * to RingtoneViewHolder.bind(), which allows swiping only for 0.
     */
    public final int source;
    /**
     * loadRingtones() uses 0 for text rows, 1 for ringtone rows and 2 for the add row; any value
     * other than 0 or 1 binds as a toggle row.
     */
    public final int viewType;
    /**
     * Display text for text rows, the file name for custom rows, or a lookup key for built-in
     * rows.
     */
    public final String name;
    /**
     * Unboxed in RingtoneViewHolder.bind(), so it must be non-null there; loadRingtones() always
     * supplies FALSE or the result of equals().
     */
    public final Boolean selected;

    public RingtoneItem(int source, int viewType, String name, Boolean selected) {
        this.source = source;
        this.viewType = viewType;
        this.name = name;
        this.selected = selected;
    }

    /**
     * Switching on a String throws NullPointerException for null. Any unmatched name, including a
     * custom file name such as "song.mp3", returns the natural_dawn sound, which is also how
     * "natural_dawn" itself resolves.
     */
    public static int getRawResId(String ringtoneName) {
        switch (ringtoneName) {
            case "bark": return R.raw.bark;
            case "beach_house": return R.raw.beach_house;
            case "beep": return R.raw.beep;
            case "black_and_white_keys": return R.raw.black_and_white_keys;
            case "elegant_curtain_call": return R.raw.elegant_curtain_call;
            case "good_morning": return R.raw.good_morning;
            case "guitar": return R.raw.guitar;
            case "hometown_ditty": return R.raw.hometown_ditty;
            case "imperial_agents": return R.raw.imperial_agents;
            case "marimba": return R.raw.marimba;
            case "mountain_river": return R.raw.mountain_river;
            case "mountain_village_morning": return R.raw.mountain_village_morning;
            case "music_box": return R.raw.music_box;
            case "none": return R.raw.none;
            case "radar": return R.raw.radar;
            case "stereo_sound": return R.raw.stereo_sound;
            case "sweet_dance": return R.raw.sweet_dance;
            case "the_cock_crow": return R.raw.the_cock_crow;
            case "tick": return R.raw.tick;
            case "tweet": return R.raw.tweet;
            case "valleys_echo": return R.raw.valleys_echo;
            case "warm_tip": return R.raw.warm_tip;
            case "xylophone": return R.raw.xylophone;
            default: return R.raw.natural_dawn;
        }
    }

    /**
     * Uses the same name set and fallback as getRawResId(): "beep" gives tone_beep and an unknown
     * name gives tone_natural_dawn. RingtoneAdapter calls this only for source 1 rows.
     */
    public static int getTitleResId(String ringtoneName) {
        switch (ringtoneName) {
            case "bark": return R.string.tone_bark;
            case "beach_house": return R.string.tone_beach_house;
            case "beep": return R.string.tone_beep;
            case "black_and_white_keys": return R.string.tone_black_and_white_keys;
            case "elegant_curtain_call": return R.string.tone_elegant_curtain_call;
            case "good_morning": return R.string.tone_good_morning;
            case "guitar": return R.string.tone_guitar;
            case "hometown_ditty": return R.string.tone_hometown_ditty;
            case "imperial_agents": return R.string.tone_imperial_agents;
            case "marimba": return R.string.tone_marimba;
            case "mountain_river": return R.string.tone_mountain_river;
            case "mountain_village_morning": return R.string.tone_mountain_village_morning;
            case "music_box": return R.string.tone_music_box;
            case "none": return R.string.tone_none;
            case "radar": return R.string.tone_radar;
            case "stereo_sound": return R.string.tone_stereo_sound;
            case "sweet_dance": return R.string.tone_sweet_dance;
            case "the_cock_crow": return R.string.tone_the_cock_crow;
            case "tick": return R.string.tone_tick;
            case "tweet": return R.string.tone_tweet;
            case "valleys_echo": return R.string.tone_valleys_echo;
            case "warm_tip": return R.string.tone_warm_tip;
            case "xylophone": return R.string.tone_xylophone;
            default: return R.string.tone_natural_dawn;
        }
    }
}
