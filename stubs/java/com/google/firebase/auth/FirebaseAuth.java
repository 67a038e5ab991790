/*
 * Stand-in for Firebase Authentication, a sign-in service that no registry here serves. Nobody is
 * signed in until signInWithCredential gets a Google ID token that names a user; the user is then
 * read from that token. Auth-state listeners are told when they are added and on every change.
 */
package com.google.firebase.auth;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth);
    }

    private static FirebaseAuth instance;
    private final CopyOnWriteArrayList<AuthStateListener> listeners = new CopyOnWriteArrayList<AuthStateListener>();
    private volatile FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = credential.getUser();
        if (user == null) {
            return Tasks.forException(new IllegalArgumentException("The credential names no user"));
        }
        currentUser = user;
        notifyListeners();
        return Tasks.forResult((AuthResult) new AuthResult() {
        });
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            listener.onAuthStateChanged(this);
        }
    }
}
