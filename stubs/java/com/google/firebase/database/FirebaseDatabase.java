/*
 * Stand-in for the Firebase Realtime Database, a server that no registry here serves: one
 * in-memory tree per process. Values are the public fields of the objects stored; child listeners
 * are told on the main thread, first of every existing child, then of each new one.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** A node of the tree: its fields (when a value was set), its children and their listeners. */
    static class Node {
        Map<String, Object> fields;
        final TreeMap<String, Node> children = new TreeMap<String, Node>();
        final List<ChildEventListener> listeners = new ArrayList<ChildEventListener>();
    }

    final Node root = new Node();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long lastPushTime;
    private int pushSequence;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** The node at path, created on the way when create is set, else null where it is missing. */
    synchronized Node node(String path, boolean create) {
        Node node = root;
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            Node child = node.children.get(key);
            if (child == null) {
                if (!create) return null;
                child = new Node();
                node.children.put(key, child);
            }
            node = child;
        }
        return node;
    }

    /** Keys that sort in the order they were made. */
    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            pushSequence++;
        } else {
            lastPushTime = now;
            pushSequence = 0;
        }
        return String.format("%013d-%04d", now, pushSequence);
    }

    static DataSnapshot snapshot(String key, Node node) {
        return new DataSnapshot(key, node.fields == null ? null : new HashMap<String, Object>(node.fields));
    }
}
