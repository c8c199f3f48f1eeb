package listener;

import java.util.ArrayList;

/**
 * Receives the media found for a link: handleResult with the list of results (ok false when the
 * list stands for a single result), or handleError when nothing could be found.
 */
public interface ResultListener {

    /**
     * resultinfo is a raw ArrayList, so its element type is not checked.
     */
    void handleResult(ArrayList resultinfo, boolean isok);

    /**
     * Called instead of handleResult when no media was found.
     */
    void handleError();
}
