package util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Small collection and exception helpers used by app.story.ToastUtil.
 */
public final class Helpers {

    private Helpers() {
    }

    /**
     * A new ArrayList holding the items in their iteration order; null gives an empty list.
     */
    public static <T> ArrayList<T> toArrayList(Collection<? extends T> items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    /**
     * Drops the stack frames up to and including the last one of the named class (or a class
     * nested in it, such as its companion), so the trace starts at the caller of that class. Returns the same throwable.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // -1 means no frame matched; the copy then starts at 0 and keeps the whole trace.
        int lastIndex = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            String name = stackTrace[i].getClassName();
            // The "$" suffix takes nested classes without matching another class that shares the
            // prefix: "a.Foo" drops "a.Foo$Companion" but not "a.FooBar".
            if (name.equals(classNameToDrop) || name.startsWith(classNameToDrop + "$")) {
                lastIndex = i;
            }
        }
        // Every frame before the last match goes too, even frames of other classes. A match on the
        // last frame leaves an empty trace.
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, stackTrace.length));
        return throwable;
    }
}
