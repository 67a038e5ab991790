/*
 * Stand-in for the Firebase Realtime Database (see FirebaseDatabase): a path in the tree.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A path into the shared in-memory tree; work under the database's lock, with callbacks posted to
 * its main handler.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference push() {
        return new DatabaseReference(database, path + "/" + database.pushKey());
    }

    /** Stores the public fields of value here and tells the parent's listeners. */
    public Task<Void> setValue(Object value) {
        // Only public non-static fields are stored, and a null value throws here instead of
        // deleting the location as Firebase does.
        Map<String, Object> fields = new HashMap<String, Object>();
        for (Field field : value.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                fields.put(field.getName(), field.get(value));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        int slash = path.lastIndexOf('/');
        final String key = path.substring(slash + 1);
        final ArrayList<ChildEventListener> listeners;
        final boolean added;
        final DataSnapshot snapshot;
        synchronized (database) {
            FirebaseDatabase.Node node = database.node(path, true);
            added = node.fields == null;
            node.fields = fields;
            snapshot = FirebaseDatabase.snapshot(key, node);
            // Only the direct parent's listeners hear of this write, unlike Firebase, which also
            // tells listeners higher up.
            FirebaseDatabase.Node parent = database.node(slash < 0 ? "" : path.substring(0, slash), true);
            listeners = new ArrayList<ChildEventListener>(parent.listeners);
        }
        database.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ChildEventListener listener : listeners) {
                    if (added) listener.onChildAdded(snapshot, null);
                    else listener.onChildChanged(snapshot, null);
                }
            }
        });
        return Tasks.forResult(null);
    }

    /** Reports every existing child at once, then each child added later. */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        final ArrayList<DataSnapshot> existing = new ArrayList<DataSnapshot>();
        synchronized (database) {
            FirebaseDatabase.Node node = database.node(path, true);
            for (Map.Entry<String, FirebaseDatabase.Node> child : node.children.entrySet()) {
                if (child.getValue().fields != null) {
                    existing.add(FirebaseDatabase.snapshot(child.getKey(), child.getValue()));
                }
            }
            node.listeners.add(listener);
        }
        database.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String previous = null;
                for (DataSnapshot snapshot : existing) {
                    listener.onChildAdded(snapshot, previous);
                    previous = snapshot.getKey();
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        synchronized (database) {
            FirebaseDatabase.Node node = database.node(path, false);
            if (node != null) node.listeners.remove(listener);
        }
    }
}
