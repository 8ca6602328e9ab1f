// Stand-in for Cloud Firestore (firebase-firestore is not served from Maven here, and there is no
// server): every write is accepted at once and kept in memory, keyed by its document path.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** The documents written so far, "collection/id" -> the data the last set() passed. */
    final Map<String, Object> documents = new ConcurrentHashMap<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
