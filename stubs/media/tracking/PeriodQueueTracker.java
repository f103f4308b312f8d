package media.tracking;

/* Stand-in for a media3 (ExoPlayer) internal that the merged AlarmTaskCallback/AlarmActionListener name; no job reaches it. */
import media.common.MediaTimeline;
import media.player.PlayerHandle;
import media.source.PeriodId;
import util.collect.PeriodList;

public class PeriodQueueTracker {
    public PeriodId resolvedPeriod;
    public Object periodList = new PeriodList();
    public Object playingPeriod;
    public Object timeline = new MediaTimeline();

    /** The period that the player is in: here, the playing one. */
    public static PeriodId resolve(PlayerHandle player, PeriodList periods, PeriodId playingPeriod, MediaTimeline timeline) {
        return playingPeriod;
    }
}
