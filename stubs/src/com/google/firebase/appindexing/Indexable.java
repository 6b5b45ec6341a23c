// Stand-in for Firebase App Indexing's Indexable (no registry here serves it): the values its
// builder was given, each key with its list of values.
package com.google.firebase.appindexing;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Indexable {
    private final String type;
    private final Map<String, List<String>> values;

    public Indexable(String type, Map<String, List<String>> values) {
        this.type = type;
        this.values = values;
    }

    /** The values put under key, or an empty list. */
    public List<String> get(String key) {
        List<String> found = values.get(key);
        return found != null ? found : Collections.<String>emptyList();
    }

    public String getUrl() {
        List<String> url = get("url");
        return url.isEmpty() ? null : url.get(0);
    }

    @Override
    public String toString() {
        return type + values;
    }
}
