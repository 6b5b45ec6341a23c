// Stand-in for Firebase App Indexing's FirebaseAppIndex (no registry here serves it): one index
// kept in memory, keyed by url. Each call returns a completed Task from play-services-tasks.
package com.google.firebase.appindexing;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAppIndex {
    private static final String TAG = "FirebaseAppIndex";
    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();
    private final Map<String, Indexable> index = new LinkedHashMap<>();

    public static FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    /** Adds each item, replacing the one with the same url. */
    public synchronized Task<Void> update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            index.put(indexable.getUrl(), indexable);
            Log.i(TAG, "Indexed " + indexable);
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeAll() {
        index.clear();
        Log.i(TAG, "Index emptied");
        return Tasks.forResult(null);
    }

    /** What the index holds now, in the order the items were first added. */
    public synchronized List<Indexable> getIndexables() {
        return new ArrayList<>(index.values());
    }
}
