// Stand-in for MainActivity's UMP consent-failure listener (UMP is not served; the stand-in request never fails).
package grid;

public final class ShiftGridHolder {
    public final int kind;

    public ShiftGridHolder(int kind) {
        this.kind = kind;
    }
}
