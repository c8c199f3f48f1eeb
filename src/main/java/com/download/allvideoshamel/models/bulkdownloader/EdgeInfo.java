package com.download.allvideoshamel.models.bulkdownloader;

/**
 * One post of a profile's media (edge_owner_to_timeline_media.edges[]).
 */
public final class EdgeInfo {
    private Node node;

    public Node getNode() {
        return node;
    }

    /** The post: its thumbnail, full picture and, for a video, the video's address. */
    public static final class Node {
        private String id;
        private String shortcode;
        /**
         * This stays false when the key is absent, so such a post reads as not a video.
         */
        private boolean is_video;
        private String thumbnail_src;
        private String display_url;
        private String video_url;

        public String getId() {
            return id;
        }

        public String getShortcode() {
            return shortcode;
        }

        public boolean getIs_video() {
            return is_video;
        }

        public String getThumbnail_src() {
            return thumbnail_src;
        }

        public String getDisplay_url() {
            return display_url;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
