/*
 * Plain holder pairing a reminder's time string with its display title.
 */
package app.remind;

public final class RemindItem {
    public String time;
    public String title;
}
