package fastscroll;

import android.animation.ValueAnimator;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case default: RecyclerView FastScroller hide); not served under this name, no job reaches it. */
public class ScrollbarFader {
    public int animationState;
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
}
