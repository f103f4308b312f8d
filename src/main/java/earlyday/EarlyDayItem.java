package earlyday;

/** A days-in-advance row: its label, whether it is the current choice, and the number of days. */
public final class EarlyDayItem {
    public String name;
    public boolean selected;
    public int earlyDay;
}
