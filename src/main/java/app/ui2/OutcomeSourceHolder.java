/*
 * Serves as several unrelated helpers chosen by mode, and the two Object fields change meaning
 * with it. In mode 2, notificationIds maps the IAM and NOTIFICATION channels to trackers that
 * share one InfluenceRepository kept in inAppMessagesIds. Mode 3 keeps two JSONArrays, mode 4 a
 * Rect and a ViewPager, mode 5 a StringBuilder for collected text, and mode 6 an Appendable with
 * OutputSettings. Methods cast the fields to their own mode's types, so calling one on a holder of
 * another mode can throw ClassCastException.
 */
package app.ui2;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.graphics.Rect;
import android.view.View;
import android.webkit.CookieManager;

import androidx.viewpager.widget.ViewPager;

import com.onesignal.TrackerDependency;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.SerializationException;

import callbacks.ListResultCallback;
import htmlnodes.HtmlNodes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Tag;
import org.jsoup.select.NodeVisitor;
import influence.InfluenceChannel;
import model.CookieEntry;
import kotlin.jvm.internal.Intrinsics;
import tracking.ChannelTracker;
import tracking.InfluenceRepository;
import tracking.TypedChannelTracker;

/**
 * One class for several roles, picked by {@link #mode}: 2 channel tracker map, 3 outcome source body
 * (notification and in-app message ids), 4 pager insets listener, 5 text collecting node visitor,
 * 6 html writing node visitor. Other values from {@link #OutcomeSourceHolder(int)} hold a list.
 */
public final class OutcomeSourceHolder implements OnApplyWindowInsetsListener, NodeVisitor {
    public int mode;
    public Object notificationIds;
    public Object inAppMessagesIds;

    /**
     * Mode 2: one repository built from storage backs both trackers, since inAppMessagesIds is
     * cast back to that same instance. The two trackers differ only in their last argument, 0 for
     * IAM and 1 for NOTIFICATION.
     */
    public OutcomeSourceHolder(TrackerDependency storage, TrackerDependency logger, TrackerDependency timeProvider) {
        mode = 2;
        notificationIds = new ConcurrentHashMap<>();
        InfluenceRepository repository = new InfluenceRepository(storage, 0);
        inAppMessagesIds = repository;
        Map map = (ConcurrentHashMap) notificationIds;
        InfluenceChannel defaultChannel = InfluenceChannel.DEFAULT;
        map.put(InfluenceChannel.IAM, new TypedChannelTracker(repository, logger, timeProvider, 0));
        ((ConcurrentHashMap) notificationIds).put(InfluenceChannel.NOTIFICATION,
                new TypedChannelTracker((InfluenceRepository) inAppMessagesIds, logger, timeProvider, 1));
    }

    /**
     * The list must hold CookieEntry objects. The name test ignores case, so if an entry named SID
     * exists, a call with sid returns at once. A null url or name adds nothing.
     */
    public static void addCookieEntry(String url, String name, ArrayList list) {
        for (CookieEntry entry : (ArrayList<CookieEntry>) list) {
            if (entry.name.equalsIgnoreCase(name)) {
                return;
            }
        }
        if (url != null && name != null) {
            CookieEntry entry = new CookieEntry();
            entry.url = url;
            entry.name = name;
            CookieManager.getInstance().getCookie(url);
            list.add(entry);
        }
    }

    /**
     * Group 3 is the segment after video/ or hub/, up to the first underscore. Group 5, an id
     * after #video=, wins when present and not the text null. Slashes are stripped and a
     * non-matching URL gives null. Example: a URL ending dailymotion.com/video/x7abc_title yields
     * x7abc.
     */
    public static String extractDailymotionId(String url) {
        Matcher matcher = Pattern.compile("^.+dailymotion.com\\/(embed)?\\/?(video|hub)\\/([^_]+)[^#]*(#video=([^_&]+))?")
                .matcher(url);
        if (matcher.find()) {
            if (matcher.group(5) != null && !matcher.group(5).equals("null")) {
                String id = matcher.group(5);
                return id.contains("/") ? id.replace("/", "") : id;
            }
            String id = matcher.group(3);
            return id.contains("/") ? id.replace("/", "") : id;
        }
        return null;
    }

    /**
     * Flag 8 is Pattern.MULTILINE. The lazy group returns the first quoted value on one line; for
     * example, name src on <img src="a.jpg"> gives a.jpg. name enters the regex unquoted, so
     * metacharacters in it act as pattern syntax. Returns null when nothing matches.
     */
    public static String findAttribute(OutcomeSourceHolder holder, String name, String html) {
        Objects.requireNonNull(holder);
        Matcher matcher = Pattern.compile(name + "=\"(.*?)\"", 8).matcher(html);
        return matcher.find() ? matcher.group(1) : null;
    }

    public final ChannelTracker getNotificationTracker() {
        ConcurrentHashMap map = (ConcurrentHashMap) notificationIds;
        InfluenceChannel defaultChannel = InfluenceChannel.DEFAULT;
        Object tracker = map.get(InfluenceChannel.NOTIFICATION);
        Intrinsics.checkNotNull(tracker);
        return (ChannelTracker) tracker;
    }

    /**
     * In mode 5, text nodes go to HtmlNodes.appendText. A block or br element first adds one space
     * when the builder already has text that does not end in whitespace, so this step never adds a
     * leading space. Any other mode writes the node's opening via HtmlNodes.writeOpening.
     * IOException is wrapped in jsoup's unchecked SerializationException because head declares no
     * checked exception.
     */
    @Override
    public final void head(Node node, int depth) {
        switch (mode) {
            case 5:
                if (node instanceof TextNode) {
                    TextNode textNode = (TextNode) node;
                    HtmlNodes.appendText((StringBuilder) notificationIds, textNode);
                } else if (node instanceof Element) {
                    Element element = (Element) node;
                    if (((StringBuilder) notificationIds).length() > 0) {
                        Tag tag = element.tag();
                        if ((tag.isBlock() || tag.getName().equals("br"))
                                && !HtmlNodes.endsWithWhitespace((StringBuilder) notificationIds)) {
                            ((StringBuilder) notificationIds).append(' ');
                        }
                    }
                }
                return;
            default:
                try {
                    HtmlNodes.writeOpening(node, (Appendable) notificationIds, depth, (Document.OutputSettings) this.inAppMessagesIds);
                    return;
                } catch (IOException e) {
                    throw new SerializationException(e);
                }
        }
    }

    /**
     * Mode 4: unless the pager consumed the insets, every child gets the same unreduced insets,
     * and the smallest amount any child leaves per side replaces the system insets. Example: top
     * 48, child A returns top 0 and child B returns 48, so the top goes 48, then min(0,48)=0, then
     * min(48,0)=0. With no children, the insets pass unchanged.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
        if (applied.isConsumed()) {
            return applied;
        }
        Rect rect = (Rect) notificationIds;
        rect.left = applied.getSystemWindowInsetLeft();
        rect.top = applied.getSystemWindowInsetTop();
        rect.right = applied.getSystemWindowInsetRight();
        rect.bottom = applied.getSystemWindowInsetBottom();
        int childCount = ((ViewPager) inAppMessagesIds).getChildCount();
        for (int i = 0; i < childCount; i++) {
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(((ViewPager) inAppMessagesIds).getChildAt(i),
                    applied);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    // Entry actions are numbered from 1; 0 stands for a missing action.
    public final List getTrackersForEntryAction(int entryAction) {
        // Action 3 gives an empty list. Action 2 gives the notification tracker, then the IAM
        // tracker. Any other nonzero action gives only the IAM tracker. Action 0 hits throw null,
        // which raises a NullPointerException before any tracker is fetched.
        ArrayList list = new ArrayList<>();
        ChannelTracker notificationTracker = null;
        if (entryAction == 0) {
            throw null;
        }
        if (entryAction == 3) {
            return list;
        }
        if (entryAction == 0) {
            throw null;
        }
        if (entryAction == 2) {
            notificationTracker = getNotificationTracker();
        }
        if (notificationTracker != null) {
            list.add(notificationTracker);
        }
        list.add(getIamTracker());
        return list;
    }

    public final JSONObject toJson() throws JSONException {
        return new JSONObject()
            .put("notification_ids", (JSONArray) notificationIds)
            .put("in_app_message_ids", (JSONArray) inAppMessagesIds);
    }

    public final ChannelTracker getIamTracker() {
        ConcurrentHashMap map = (ConcurrentHashMap) notificationIds;
        InfluenceChannel defaultChannel = InfluenceChannel.DEFAULT;
        Object tracker = map.get(InfluenceChannel.IAM);
        Intrinsics.checkNotNull(tracker);
        return (ChannelTracker) tracker;
    }

    @Override
    public final void tail(Node node, int depth) {
        // Mode 5 adds a space after a block element that is followed by a text node, so the text
        // after it stays a separate word.
        switch (mode) {
            case 5:
                if (node instanceof Element && ((Element) node).tag().isBlock()
                        && node.nextSibling() instanceof TextNode
                        && !HtmlNodes.endsWithWhitespace((StringBuilder) notificationIds)) {
                    ((StringBuilder) notificationIds).append(' ');
                }
                return;
            default:
                // Other modes write a closing for every node except text nodes, whose name is
                // #text.
                if (!node.nodeName().equals("#text")) {
                    try {
                        HtmlNodes.writeClosing(node, (Appendable) notificationIds, depth, (Document.OutputSettings) inAppMessagesIds);
                    } catch (IOException e) {
                        throw new SerializationException(e);
                    }
                }
                return;
        }
    }

    /**
     * Passes the list when it holds at least one element and null when it is empty, so the
     * callback must accept null.
     */
    public final void deliverResult() {
        if (((ArrayList) notificationIds).size() > 0) {
            ((ListResultCallback) inAppMessagesIds).onResult((ArrayList) notificationIds);
        } else {
            ((ListResultCallback) inAppMessagesIds).onResult(null);
        }
    }

    @Override
    public final String toString() {
        switch (mode) {
            case 3:
                return "OSOutcomeSourceBody{" +
                    "notificationIds=" + (JSONArray) notificationIds +
                    ", inAppMessagesIds=" + (JSONArray) inAppMessagesIds +
                    '}';
            default:
                return super.toString();
        }
    }

    /**
     * Stores the fields without checking that they fit the mode; a wrong pair shows up later as a
     * ClassCastException.
     */
    public OutcomeSourceHolder(Object notificationIds, Object inAppMessagesIds, int mode) {
        this.mode = mode;
        this.notificationIds = notificationIds;
        this.inAppMessagesIds = inAppMessagesIds;
    }

    public OutcomeSourceHolder() {
        this(new JSONArray(), new JSONArray(), 3);
    }

    /**
     * For any mode other than 3, only notificationIds gets an ArrayList and inAppMessagesIds stays
     * null. A callback must therefore be assigned before deliverResult is called.
     */
    public OutcomeSourceHolder(int mode) {
        this.mode = mode;
        if (mode != 3) {
            notificationIds = new ArrayList<>();
            return;
        }
        notificationIds = new JSONArray();
        inAppMessagesIds = new JSONArray();
    }

    /**
     * Mode 4: this one Rect is reused as scratch by every onApplyWindowInsets call.
     */
    public OutcomeSourceHolder(ViewPager pager) {
        mode = 4;
        inAppMessagesIds = pager;
        notificationIds = new Rect();
    }

    /**
     * Mode 6 HTML writer. The settings are prepared once here, before any node is written.
     */
    public OutcomeSourceHolder(Appendable appendable, Document.OutputSettings settings) {
        mode = 6;
        notificationIds = appendable;
        this.inAppMessagesIds = settings;
        HtmlNodes.prepare(settings);
    }

    /**
     * Mode 5: head and tail gather text into this builder, so the caller reads the result from its
     * own StringBuilder after traversal.
     */
    public OutcomeSourceHolder(Element element, StringBuilder builder) {
        mode = 5;
        inAppMessagesIds = element;
        notificationIds = builder;
    }
}
