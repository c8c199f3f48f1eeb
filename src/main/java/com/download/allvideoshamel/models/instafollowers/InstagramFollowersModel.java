package com.download.allvideoshamel.models.instafollowers;

import java.util.List;

/**
 * The graphql reply for one page of an account's followers (data.user.edge_followed_by) or
 * following (data.user.edge_follow): the accounts and the cursor of the next page.
 */
public final class InstagramFollowersModel {
    /**
     * These fields carry no SerializedName, so each field name must match the reply key exactly. A
     * renamed field stays null after parsing.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static final class Data {
        private User user;

        public User getUser() {
            return user;
        }
    }

    public static final class User {
        /**
         * A followers reply fills edge_followed_by and a following reply fills edge_follow. The
         * absent one stays null.
         */
        private EdgeFollow edge_followed_by;
        private EdgeFollow edge_follow;

        public EdgeFollow getEdge_followed_by() {
            return edge_followed_by;
        }

        public EdgeFollow getEdge_follow() {
            return edge_follow;
        }
    }

    /** One page of a list: the total count, the paging cursor and the accounts. */
    public static final class EdgeFollow {
        /**
         * This is the total size of the list, not the number of edges on this page.
         */
        private int count;
        private PageInfo page_info;
        private List<Edge> edges;

        public int getCount() {
            return count;
        }

        public PageInfo getPage_info() {
            return page_info;
        }

        public List<Edge> getEdges() {
            return edges;
        }
    }

    public static final class PageInfo {
        /**
         * The cursor of the next page; it can be null when the reply carries none.
         */
        private String end_cursor;

        public String getEnd_cursor() {
            return end_cursor;
        }
    }

    public static final class Edge {
        private Node node;

        public Node getNode() {
            return node;
        }
    }
}
