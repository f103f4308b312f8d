/*
 * Static array helpers that copy or clear index ranges. Each one checks its array arguments for
 * null through Kotlin intrinsics before delegating to System.arraycopy or Arrays.
 */
package app.util2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayUtilsKt {

    /**
     * Copies endIndex minus startIndex elements: start 2 and end 5 copy source[2..4] to
     * destination[offset..offset+2]. An end below start gives a negative length, which arraycopy
     * rejects with an exception.
     */
    public static final void copyObjectsInto(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static byte[] copyRangeBytes(byte[] source, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        int limit = source.length;
        // An end past the array is rejected before copying: toIndex 12 on a 10-byte array throws
        // with both sizes in the message. A fromIndex above toIndex is left for copyOfRange to
        // reject.
        if (toIndex <= limit) {
            limit = toIndex;
        } else {
            StringBuilder message = new StringBuilder();
            message.append("toIndex (");
            message.append(toIndex);
            message.append(") is greater than size (");
            message.append(limit);
            message.append(").");
            throw new IndexOutOfBoundsException(message.toString());
        }

        byte[] copy = Arrays.copyOfRange(source, fromIndex, limit);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOfRange(this, fromIndex, toIndex)");
        return copy;
    }

    public static void copyBytesInto(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Clears from fromIndex inclusive to toIndex exclusive; equal indices change nothing.
     */
    public static void fillNulls(int fromIndex, Object[] array, int toIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Arrays.fill(array, fromIndex, toIndex, null);
    }
}
