package tracking;

import com.onesignal.TrackerDependency;

/**
 * Where the outcome trackers keep what they record; one repository is shared by all channels.
 */
public final class InfluenceRepository {
    /** The OneSignal storage the data lives in. */
    public final TrackerDependency storage;
    /** Which repository this is; 0 is the shared influence data repository. */
    public final int kind;

    /**
     * storage and kind are stored unchecked; kind's meaning is documented on the field.
     */
    public InfluenceRepository(TrackerDependency storage, int kind) {
        this.storage = storage;
        this.kind = kind;
    }
}
