package tracking;

import com.onesignal.TrackerDependency;

import influence.InfluenceChannel;

/**
 * Tracks the influence of one channel (in-app messages or notifications) on outcomes.
 */
public abstract class ChannelTracker {
    public final InfluenceRepository repository;
    public final TrackerDependency logger;
    public final TrackerDependency timeProvider;

    /**
     * The fields are stored as given. One repository may be shared by several trackers.
     */
    protected ChannelTracker(InfluenceRepository repository, TrackerDependency logger, TrackerDependency timeProvider) {
        this.repository = repository;
        this.logger = logger;
        this.timeProvider = timeProvider;
    }

    /** The channel this tracker follows. */
    public abstract InfluenceChannel getChannelType();

    /** The JSON key the channel's ids are stored under. */
    public abstract String getIdTag();

    @Override
    public String toString() {
        // Uses the subclass's getIdTag, e.g. "OSChannelTracker{tag=iam_id}".
        return "OSChannelTracker{tag=" + getIdTag() + "}";
    }
}
