/*
 * Maps path patterns, split by TWPath.split, to int values and matches concrete paths against
 * them, where a "*" segment matches any single segment. match walks one segment at a time and
 * prefers an exact child over the wildcard child. Each segment taken through a wildcard is
 * recorded for the getWildcard methods, by index. That record is one shared list reset by every
 * match, so reads must follow the match they belong to.
 */
package com.ralsadex.tw.tw;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A basic trie data structure.
 */
public class PathTrie {
    public static final int NOT_FOUND = -1;

    private TrieNode root;
    private ArrayList<String> wildcardValues = new ArrayList<String>();

    public PathTrie() {
        root = new TrieNode();
    }

    /**
     * A later put of the same pattern overwrites the earlier value.
     */
    public void put(String path, int value) {
        String[] segs = TWPath.split(path);

        TrieNode node = root;
        for (int i = 0; i < segs.length; i++) {
            String seg = segs[i];
            TrieNode child = node.getOrCreateChild(seg);
            node = child;
        }
        node.setValue(value);
    }

    /**
     * Example: with a pattern of segments a, *, b stored as 1, a path a, 7, b finds no child "7",
     * takes "*", records "7", and returns 1, after which getWildcardInt(0) is 7. A segment with
     * neither an exact nor a wildcard child gives NOT_FOUND, as does ending on a node that never
     * received a value.
     */
    public int match(TWPath path) {
        String[] segs = path.split();
        wildcardValues.clear();

        TrieNode node = root;
        for (int i = 0; i < segs.length; i++) {
            String seg = segs[i];
            TrieNode child = node.getChild(seg);
            if (child == null) {
                child = node.getChild("*");
                if (child != null) {
                    wildcardValues.add(seg);
                    node = child;
                } else {
                    return NOT_FOUND;
                }
            } else {
                node = child;
            }
        }
        return node.getValue();
    }

    /**
     * i counts wildcard segments of the last match in order; an index out of range throws
     * IndexOutOfBoundsException, and the Int and Long forms throw NumberFormatException on
     * non-numeric segments.
     */
    public String getWildcard(int i) {
        return wildcardValues.get(i);
    }

    public int getWildcardInt(int i) {
        return Integer.parseInt(wildcardValues.get(i));
    }

    public long getWildcardLong(int i) {
        return Long.parseLong(wildcardValues.get(i));
    }

    private static class TrieNode {
        private int value;
        private HashMap<String, TrieNode> children;

        /**
         * The first call creates the map and adds the child; later calls return an existing child
         * for a repeated segment.
         */
        TrieNode getOrCreateChild(String seg) {
            TrieNode child;
            if (children == null) {
                children = new HashMap<String, TrieNode>();
            } else {
                child = children.get(seg);
                if (child != null) {
                    return child;
                }
            }
            child = new TrieNode();
            children.put(seg, child);
            return child;
        }

        TrieNode getChild(String seg) {
            return children == null ? null : children.get(seg);
        }

        void setValue(int v) {
            value = v;
        }

        int getValue() {
            return value;
        }

        /**
         * Intermediate nodes keep NOT_FOUND, so a bare prefix of a stored pattern does not match.
         */
        TrieNode() {
            value = NOT_FOUND;
        }
    }
}
