/*
 * Runs one page fetch off the UI thread and hands the result to the main looper. run() calls
 * fetch(), passes the HTML to findVideo or findMedia by mode, and turns any failure into an empty
 * list. It then posts deliver() to the main thread, which starts the downloads through
 * DownloadHelper. The finders are static and share the two link patterns and addLink's http
 * filter. The interrupt flag is tested before posting and again inside deliver.
 */
package app.download.callbacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.download.allvideoshamel.R;

import org.apache.commons.io.IOUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import download.DownloadHelper;

/**
 * Fetches a page and downloads the media it links. Mode 0 (a post) downloads the page's video: its
 * og:video tag, else its first video/source tag, else the first .mp4 link in the page text, named
 * Video_time.mp4. Mode 1 (a story) downloads every distinct video and image the page links, named
 * Story_time_n with .mp4 or the image's own extension. A page that cannot be read or links nothing
 * shows the error message. Once interrupted (a newer fetch replaced it) the thread delivers nothing.
 */
public final class VideoFetchThread extends Thread {
    /**
     * Used for both the connect and the read, so a stalled server fails after 30 s in each phase
     * instead of holding the thread.
     */
    public static final int TIMEOUT_MS = 30000;
    /**
     * (?:\\?/){2} accepts both // and the JSON-escaped \/\/, so a script body holding
     * https:\/\/host\/a.mp4 matches too; the lazy part stops at the first .mp4, and the tail runs
     * until a quote, space, angle bracket or backslash.
     */
    private static final Pattern MP4_LINK = Pattern.compile("https?:(?:\\\\?/){2}[^\"'\\s<>]+?\\.mp4[^\"'\\s<>\\\\]*");
    /**
     * Same shape for .jpg, .jpeg and .png; findMedia uses it with matches(), so the whole src must
     * fit.
     */
    private static final Pattern IMAGE_LINK = Pattern.compile("https?:(?:\\\\?/){2}[^\"'\\s<>]+?\\.(?:jpe?g|png)[^\"'\\s<>\\\\]*");

    public final String url;
    public final Context context;
    public final int mode;

    public VideoFetchThread(String url, Context context, int mode) {
        super("VideoFetchThread");
        this.url = url;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void run() {
        ArrayList<String> links;
        try {
            String html = fetch(url);
            // Any mode other than 0 is handled as a story.
            links = mode == 0 ? findVideo(html, url) : findMedia(html, url);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            links = new ArrayList<>();
        }
        // Checked before posting so a replaced fetch queues nothing; deliver checks again because
        // the interrupt can arrive while the post waits.
        if (isInterrupted()) {
            return;
        }
        final ArrayList<String> found = links;
        // Toast and the download start run in deliver, so it is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(found);
            }
        });
    }

    void deliver(ArrayList<String> links) {
        if (isInterrupted()) {
            return;
        }
        if (links.isEmpty()) {
            Toast.makeText(context, R.string.somth_video_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        // One timestamp for the whole batch; the 1-based index keeps story names apart, e.g. three
        // links at time 5000 give Story_5000_1, Story_5000_2 and Story_5000_3.
        long time = System.currentTimeMillis();
        if (mode == 0) {
            DownloadHelper.startDownload(context, links.get(0), "Video_" + time, ".mp4");
            return;
        }
        for (int i = 0; i < links.size(); i++) {
            String link = links.get(i);
            DownloadHelper.startDownload(context, link, "Story_" + time + "_" + (i + 1), extensionOf(link));
        }
    }

    /** The link's image extension (.jpg, .jpeg, .png or .webp); links without one are videos (.mp4). */
    static String extensionOf(String link) {
        String path = link.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String extension = path.substring(Math.max(path.lastIndexOf('.'), 0));
        return Arrays.asList(".jpg", ".jpeg", ".png", ".webp").contains(extension) ? extension : ".mp4";
    }

    /** The page's one video: og:video meta, video/source src, else the first .mp4 link in its text. */
    static ArrayList<String> findVideo(String html, String pageUrl) {
        ArrayList<String> out = new ArrayList<>();
        Document doc = Jsoup.parse(html, pageUrl);
        for (Element meta : doc.select("meta[property^=og:video], meta[name^=og:video]")) {
            // absUrl resolves against pageUrl and yields an empty string when it cannot, which the
            // http check drops.
            String content = meta.absUrl("content");
            if (content.startsWith("http")) {
                out.add(content);
                return out;
            }
        }
        for (Element media : doc.select("video[src], source[src]")) {
            String src = media.absUrl("src");
            if (src.startsWith("http")) {
                out.add(src);
                return out;
            }
        }
        // Last resort for players that keep the link in script data; replace undoes the escaped
        // slashes.
        Matcher m = MP4_LINK.matcher(html);
        if (m.find()) {
            out.add(m.group().replace("\\/", "/"));
        }
        return out;
    }

    /** Every distinct video and image link of the page, videos first. */
    static ArrayList<String> findMedia(String html, String pageUrl) {
        Set<String> videos = new LinkedHashSet<>();
        Set<String> images = new LinkedHashSet<>();
        Document doc = Jsoup.parse(html, pageUrl);
        for (Element meta : doc.select("meta[property^=og:video], meta[name^=og:video]")) {
            addLink(videos, meta.absUrl("content"));
        }
        for (Element media : doc.select("video[src], source[src]")) {
            addLink(videos, media.absUrl("src"));
        }
        Matcher mv = MP4_LINK.matcher(html);
        while (mv.find()) {
            addLink(videos, mv.group().replace("\\/", "/"));
        }
        for (Element meta : doc.select("meta[property=og:image], meta[name=og:image]")) {
            addLink(images, meta.absUrl("content"));
        }
        for (Element img : doc.select("img[src]")) {
            String src = img.absUrl("src");
            if (IMAGE_LINK.matcher(src).matches()) {
                addLink(images, src);
            }
        }
        // Videos stay ahead of images; an image already listed as a video is skipped, so a link
        // found by both passes downloads once.
        ArrayList<String> out = new ArrayList<>(videos);
        for (String image : images) {
            if (!out.contains(image)) {
                out.add(image);
            }
        }
        return out;
    }

    private static void addLink(Set<String> links, String link) {
        // Null, empty and non-http values such as data: URIs are dropped; the set ignores repeats.
        if (link != null && link.startsWith("http")) {
            links.add(link);
        }
    }

    static String fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 11) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36");
            // Any non-2xx code, including a redirect that was not followed, becomes an
            // IOException, which run turns into the empty list.
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " for " + address);
            }
            try (InputStream in = connection.getInputStream()) {
                // Decoded as UTF-8 whatever charset the page declares.
                return IOUtils.toString(in, StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on every path, including the non-2xx throw.
            connection.disconnect();
        }
    }
}
