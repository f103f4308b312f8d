/*
 * Holds one picker choice: its label, the value stored in minute, and whether it is selected, all
 * fixed at construction.
 */
package com.jalnovik.okalarm.addalarm;

public final class ChoiceItem
{
    public final boolean selected;
    public final String label;
    public final int minute;

    public ChoiceItem(String label, int value, boolean selected)
    {
        this.label = label;
        this.selected = selected;
        this.minute = value;
    }
}
