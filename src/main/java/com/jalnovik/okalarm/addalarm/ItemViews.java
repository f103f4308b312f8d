/*
 * Caches a row's name and value TextViews, holding its owner only weakly.
 */
package com.jalnovik.okalarm.addalarm;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class ItemViews
{
    public TextView nameView;
    public TextView valueView;
    public WeakReference ownerRef;
}
