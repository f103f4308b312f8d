package app.ads.overlay;

// Starts the path at the scaled size, then draws one straight segment scaled by both factors.
public final class RotateTransformer extends com.google.android.material.shape.CornerTreatment {
    @Override
    public final void getCornerPath(com.google.android.material.shape.ShapePath canvas, float cornerAngle, float heightFraction, float angle) {
        canvas.reset(0.0f, angle * heightFraction, 180.0f, 90.0f);
        // Because sin(90°) is 1 and sin(0°) is 0, the segment ends at (angle * heightFraction, 0).
        canvas.lineTo((float) (((double) angle) * Math.sin(Math.toRadians(90.0f)) * ((double) heightFraction)), (float) (((double) angle) * Math.sin(Math.toRadians(0.0f)) * ((double) heightFraction)));
    }
}
