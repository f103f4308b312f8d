package app.util;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class MathUtils {
    public static final int SDK_INT = android.os.Build.VERSION.SDK_INT;

    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The number at the end of a platform diagnostics string ("..._neg_123" gives -123), else 0. */
    public static int errorCodeFromDiagnosticsInfo(String diagnosticsInfo) {
        if (diagnosticsInfo == null) {
            return 0;
        }
        String[] parts = diagnosticsInfo.split("_", -1);
        int length = parts.length;
        if (length < 2) {
            return 0;
        }
        String last = parts[length - 1];
        boolean negative = length >= 3 && "neg".equals(parts[length - 2]);
        try {
            int value = Integer.parseInt(last);
            return negative ? -value : value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int errorCodeForMediaDrmErrorCode(int mediaDrmErrorCode) {
        switch (mediaDrmErrorCode) {
            case 2: case 4: case 10: case 7:
                return 6004;
            case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
                return 6005;
            case 15: case 16:
                return 6003;
            case 1:
                return 6002;
            default:
                return 6006;
        }
    }
}
