package tracking;

import com.onesignal.b0_2;

import influence.InfluenceChannel;

/**
 * Tracks the influence of one channel (in-app messages or notifications) on outcomes.
 */
public abstract class ChannelTracker {
    public final InfluenceRepository repository;
    public final b0_2 logger;
    public final b0_2 timeProvider;

    protected ChannelTracker(InfluenceRepository repository, b0_2 logger, b0_2 timeProvider) {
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
        return "OSChannelTracker{tag=" + getIdTag() + "}";
    }
}
