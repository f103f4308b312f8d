/*
 * Holds two process-wide AtomicBoolean flags, each starting false, and a mode constant of zero.
 */
package app.alarm;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GlobalFlags {
    public static final AtomicBoolean running = new AtomicBoolean();
    public static final AtomicBoolean pending = new AtomicBoolean();
    public static final int MODE_NONE = 0;
}
