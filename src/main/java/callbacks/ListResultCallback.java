package callbacks;

import java.util.ArrayList;

/**
 * Receives a collected list; null stands for "nothing found".
 */
public interface ListResultCallback {
    void onResult(ArrayList list);
}
