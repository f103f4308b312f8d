package options;

/** A day-of-month row: its label, whether it is the current choice, and the day (1-based). */
public final class DayItem {
    public String name;
    public boolean selected;
    public int day;
}
