package repeat;

/** A row of the repeat screen: type 0 is a preset named by cellName, type 1 one weekday (value 1 = Sunday ... 7). */
public final class RepeatItem {
    public final int type;
    public final String cellName;
    public final int value;
    public final String label;
    public final boolean checked;

    public RepeatItem(int type, String cellName, int value, String label, boolean checked) {
        this.type = type;
        this.cellName = cellName;
        this.value = value;
        this.label = label;
        this.checked = checked;
    }
}
