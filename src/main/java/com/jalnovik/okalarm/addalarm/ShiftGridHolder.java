package com.jalnovik.okalarm.addalarm;

import android.widget.GridView;

import java.lang.ref.WeakReference;

/**
 * Plain holder for a GridView and a raw WeakReference, with no behavior of its own.
 */
public final class ShiftGridHolder {
    public GridView gridView;
    public WeakReference viewRef;
}
