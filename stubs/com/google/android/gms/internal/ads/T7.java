package com.google.android.gms.internal.ads;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 10: ads flag); not served under this name, no job reaches it. */
public final class T7 {
    public static final Flag b = new Flag(Boolean.FALSE);

    public static final class Flag {
        public final Object value;

        public Flag(Object value) {
            this.value = value;
        }

        public Object p() {
            return value;
        }
    }
}
