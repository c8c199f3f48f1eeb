package htmlnodes;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.CDataNode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The steps of jsoup's own text and HTML visitors that jsoup keeps package-private, for node visitors
 * written outside org.jsoup (jsoup 1.17.2 is the library; this only reaches its members).
 */
public final class HtmlNodes {
    private static final Method OUTER_HTML_HEAD;
    private static final Method OUTER_HTML_TAIL;
    private static final Method PREPARE_ENCODER;

    static {
        try {
            // Looked up by exact name and parameter types. If jsoup changes them, loading this
            // class fails with ExceptionInInitializerError.
            OUTER_HTML_HEAD = Node.class.getDeclaredMethod("outerHtmlHead", Appendable.class, int.class, Document.OutputSettings.class);
            OUTER_HTML_TAIL = Node.class.getDeclaredMethod("outerHtmlTail", Appendable.class, int.class, Document.OutputSettings.class);
            PREPARE_ENCODER = Document.OutputSettings.class.getDeclaredMethod("prepareEncoder");
            // setAccessible is needed because these members are not public.
            OUTER_HTML_HEAD.setAccessible(true);
            OUTER_HTML_TAIL.setAccessible(true);
            PREPARE_ENCODER.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private HtmlNodes() {
    }

    /**
     * Appends the text node's text: as is inside whitespace-preserving elements (pre, textarea...) and
     * for CDATA, otherwise with runs of whitespace collapsed to one space.
     */
    public static void appendText(StringBuilder accum, TextNode textNode) {
        String text = textNode.getWholeText();
        // The parent is checked because only elements carry a tag with a whitespace rule.
        if (preservesWhitespace(textNode.parentNode()) || textNode instanceof CDataNode) {
            accum.append(text);
        } else {
            // Passing whether the text already ends in a space stops two adjacent text nodes from
            // producing a double space.
            StringUtil.appendNormalisedWhitespace(accum, text, endsWithWhitespace(accum));
        }
    }

    /** True when the text so far ends in a space. */
    public static boolean endsWithWhitespace(StringBuilder accum) {
        // Only ' ' counts. A trailing tab or newline does not, since normalised text uses single
        // spaces.
        return accum.length() != 0 && accum.charAt(accum.length() - 1) == ' ';
    }

    /** Writes the node's opening markup (start tag and attributes, or the text). */
    public static void writeOpening(Node node, Appendable accum, int depth, Document.OutputSettings settings) throws IOException {
        invoke(OUTER_HTML_HEAD, node, accum, depth, settings);
    }

    /** Writes the node's closing markup (end tag); nothing for nodes without one. */
    public static void writeClosing(Node node, Appendable accum, int depth, Document.OutputSettings settings) throws IOException {
        invoke(OUTER_HTML_TAIL, node, accum, depth, settings);
    }

    /** Readies the settings' charset encoder, which writing escaped text needs. */
    public static void prepare(Document.OutputSettings settings) {
        try {
            PREPARE_ENCODER.invoke(settings);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw unchecked(e.getCause());
        }
    }

    // Looks at this element and five levels up, as jsoup does.
    private static boolean preservesWhitespace(Node node) {
        if (node instanceof Element) {
            Element el = (Element) node;
            int i = 0;
            // The do-while always checks the element itself, then at most five ancestors: six
            // elements in all.
            do {
                if (el.tag().preserveWhitespace()) {
                    return true;
                }
                el = el.parent();
                i++;
            } while (i < 6 && el != null);
        }
        return false;
    }

    private static void invoke(Method method, Node node, Appendable accum, int depth, Document.OutputSettings settings) throws IOException {
        try {
            // invoke wraps whatever the target throws. Unwrapping lets callers see the
            // Appendable's IOException as itself.
            method.invoke(node, accum, depth, settings);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            throw unchecked(cause);
        }
    }

    /**
     * Returns instead of throwing so callers can write "throw unchecked(...)" and need no
     * statement after it. An Error is rethrown directly.
     */
    private static RuntimeException unchecked(Throwable cause) {
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new IllegalStateException(cause);
    }
}
