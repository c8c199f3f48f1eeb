package dialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a list dialog: a label and a link for each.
 */
public final class DialogItem {
    public final List<String> labels = new ArrayList<>();
    public final List<String> links = new ArrayList<>();

    /**
     * Adding through here keeps both lists the same length, so index i names one row in both.
     */
    public DialogItem add(String label, String link) {
        labels.add(label);
        links.add(link);
        return this;
    }

    public String[] labelArray() {
        return labels.toArray(new String[0]);
    }
}
