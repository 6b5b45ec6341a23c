// Stand-in for Firebase App Indexing's IndexableBuilder (no registry here serves it): keeps what
// is set on it; build() gives an Indexable holding those values.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class IndexableBuilder<T extends IndexableBuilder<?>> {
    private final String type;
    private final Map<String, List<String>> values = new LinkedHashMap<>();

    IndexableBuilder(String type) {
        this.type = type;
    }

    public T setName(String name) {
        return put("name", name);
    }

    public T setUrl(String url) {
        return put("url", url);
    }

    public T setImage(String image) {
        return put("image", image);
    }

    public T setDescription(String description) {
        return put("description", description);
    }

    @SuppressWarnings("unchecked")
    public T put(String key, String... values) {
        this.values.put(key, Arrays.asList(values));
        return (T) this;
    }

    String getUrl() {
        List<String> url = values.get("url");
        return url == null ? null : url.get(0);
    }

    public Indexable build() {
        return new Indexable(type, new LinkedHashMap<>(values));
    }
}
