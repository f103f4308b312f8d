package app.ringtone.select;

/**
 * source 0 marks custom-file rows and the other top-section rows; 1 marks built-in rows and their
 * header. viewType chooses the holder in RingtoneAdapter.onCreateViewHolder().
 */
public final class RingtoneItem {
    public final int source;
    public final int viewType;
    public final String name;
    public final Boolean selected;

    public RingtoneItem(int source, int viewType, String name, Boolean selected) {
        this.source = source;
        this.viewType = viewType;
        this.name = name;
        this.selected = selected;
    }

    /**
     * Maps a built-in name to a raw resource id. natural_dawn, which the adapter lists, has no
     * case and takes the default, as does any custom file name. A null name throws
     * NullPointerException from the String switch.
     */
    public static int getRawResId(String ringtoneName) {
        switch (ringtoneName) {
            case "bark": return 2131689472;
            case "beach_house": return 2131689473;
            case "beep": return 2131689474;
            case "black_and_white_keys": return 2131689475;
            case "elegant_curtain_call": return 2131689478;
            case "good_morning": return 2131689479;
            case "guitar": return 2131689480;
            case "hometown_ditty": return 2131689481;
            case "imperial_agents": return 2131689482;
            case "marimba": return 2131689483;
            case "mountain_river": return 2131689484;
            case "mountain_village_morning": return 2131689485;
            case "music_box": return 2131689486;
            case "none": return 2131689488;
            case "radar": return 2131689489;
            case "stereo_sound": return 2131689490;
            case "sweet_dance": return 2131689491;
            case "the_cock_crow": return 2131689492;
            case "tick": return 2131689493;
            case "tweet": return 2131689494;
            case "valleys_echo": return 2131689495;
            case "warm_tip": return 2131689496;
            case "xylophone": return 2131689497;
            default: return 2131689487;
        }
    }

    /**
     * Uses the same keys as getRawResId and returns the title string id. Unlisted names,
     * natural_dawn included, take the default. These names must stay in step with the adapter's
     * builtInNames.
     */
    public static int getTitleResId(String ringtoneName) {
        switch (ringtoneName) {
            case "bark": return 2131755142;
            case "beach_house": return 2131755143;
            case "beep": return 2131755144;
            case "black_and_white_keys": return 2131755145;
            case "elegant_curtain_call": return 2131755200;
            case "good_morning": return 2131755243;
            case "guitar": return 2131755245;
            case "hometown_ditty": return 2131755256;
            case "imperial_agents": return 2131755258;
            case "marimba": return 2131755280;
            case "mountain_river": return 2131755304;
            case "mountain_village_morning": return 2131755305;
            case "music_box": return 2131755341;
            case "none": return 2131755359;
            case "radar": return 2131755386;
            case "stereo_sound": return 2131755423;
            case "sweet_dance": return 2131755426;
            case "the_cock_crow": return 2131755433;
            case "tick": return 2131755442;
            case "tweet": return 2131755446;
            case "valleys_echo": return 2131755465;
            case "warm_tip": return 2131755468;
            case "xylophone": return 2131755473;
            default: return 2131755345;
        }
    }
}
