package influence;

/**
 * The channel an outcome is attributed to: an in-app message or a notification.
 */
public enum InfluenceChannel {
    IAM("iam"),
    NOTIFICATION("notification");

    /** The channel used when a stored name matches none (notifications). */
    public static final InfluenceChannel DEFAULT = NOTIFICATION;

    private final String nameValue;

    InfluenceChannel(String nameValue) {
        this.nameValue = nameValue;
    }

    public boolean equalsName(String otherName) {
        return nameValue.equals(otherName);
    }

    /** The channel with this name, ignoring case; {@link #DEFAULT} when none matches. */
    public static InfluenceChannel fromString(String value) {
        if (value != null) {
            for (InfluenceChannel channel : values()) {
                if (channel.nameValue.equalsIgnoreCase(value)) {
                    return channel;
                }
            }
        }
        return DEFAULT;
    }

    @Override
    public String toString() {
        return nameValue;
    }
}
