/*
 * Rejects any kind other than 0 or 1 at construction, so each getter needs one test: 0 picks the
 * in-app-message channel and "iam_id", 1 the notification channel and "notification_id".
 */
package tracking;

import com.onesignal.TrackerDependency;

import influence.InfluenceChannel;

/**
 * The channel tracker for one channel, picked by kind: 0 in-app messages, 1 notifications.
 */
public final class TypedChannelTracker extends ChannelTracker {
    public final int kind;

    public TypedChannelTracker(InfluenceRepository repository, TrackerDependency logger, TrackerDependency timeProvider, int kind) {
        super(repository, logger, timeProvider);
        // Runs after super has stored the dependencies; a bad kind throws before the object can be
        // used.
        if (kind != 0 && kind != 1) {
            throw new IllegalArgumentException("unknown tracker kind " + kind);
        }
        this.kind = kind;
    }

    @Override
    public InfluenceChannel getChannelType() {
        return kind == 0 ? InfluenceChannel.IAM : InfluenceChannel.NOTIFICATION;
    }

    @Override
    public String getIdTag() {
        return kind == 0 ? "iam_id" : "notification_id";
    }
}
