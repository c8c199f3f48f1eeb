package influence;

/**
 * The channel an outcome is attributed to: an in-app message or a notification.
 */
public enum InfluenceChannel {
    IAM("iam"),
    NOTIFICATION("notification");

    /** The default channel (notifications). */
    public static final InfluenceChannel DEFAULT = NOTIFICATION;

    private final String nameValue;

    InfluenceChannel(String nameValue) {
        this.nameValue = nameValue;
    }

    @Override
    public String toString() {
        // Returns the lower-case name ("iam", "notification"), not the constant name, so
        // valueOf(toString()) throws.
        return nameValue;
    }
}
