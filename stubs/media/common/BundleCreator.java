package media.common;

/* Stand-in for a media3 (ExoPlayer) internal that the merged AlarmTaskCallback/AlarmActionListener name; no job reaches it. */
import android.os.Bundle;

public interface BundleCreator {
    BundleStorable fromBundle(Bundle bundle);
}
