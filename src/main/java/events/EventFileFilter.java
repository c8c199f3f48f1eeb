/*
 * Filters file names for event files. Both modes require the "event" prefix, and mode 0 also
 * rejects names ending in an underscore.
 */
package events;

import java.io.File;
import java.io.FilenameFilter;

/** Defines valid event files. */
public final class EventFileFilter implements FilenameFilter {

    public static final EventFileFilter STRICT = new EventFileFilter(0);
    public static final EventFileFilter LOOSE = new EventFileFilter(1);

    public final int mode;

    public EventFileFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(File dir, String name) {
        switch (mode) {
            case 0: {
                return name.startsWith("event") && !name.endsWith("_");
            }
            // Any mode other than 0 lands here, so a name like "event_" passes this mode but not
            // STRICT.
            default: {
                return name.startsWith("event");
            }
        }
    }
}
