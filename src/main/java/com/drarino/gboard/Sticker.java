package com.drarino.gboard;

import java.util.Set;

/**
 * Value type. Equality and hash cover all four fields, including the mutable tags set, so changing
 * tags changes both.
 */
public final class Sticker {
    private final String id;
    private final String imageUrl;
    private final String name;
    private final Set<String> tags;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final Set<String> getTags() {
        return this.tags;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Sticker) {
                Sticker sticker = (Sticker) obj;
                if (!b.c.b.g.a((Object) this.id, (Object) sticker.id) || !b.c.b.g.a((Object) this.name, (Object) sticker.name) || !b.c.b.g.a((Object) this.imageUrl, (Object) sticker.imageUrl) || !b.c.b.g.a(this.tags, sticker.tags)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Null fields hash as 0 in the 31-multiplier chain. Editing tags after the sticker is used as
     * a hash key breaks lookups.
     */
    public int hashCode() {
        int tagsHash;
        String idValue = this.id;
        int idHash = (idValue != null ? idValue.hashCode() : 0) * 31;
        String nameValue = this.name;
        int nameHash = ((nameValue != null ? nameValue.hashCode() : 0) + idHash) * 31;
        String imageUrlValue = this.imageUrl;
        int imageUrlHash = ((imageUrlValue != null ? imageUrlValue.hashCode() : 0) + nameHash) * 31;
        Set<String> tagsValue = this.tags;
        if (tagsValue != null) {
            tagsHash = tagsValue.hashCode();
        } else {
            tagsHash = 0;
        }
        return imageUrlHash + tagsHash;
    }

    public String toString() {
        return "Sticker(id=" + this.id + ", name=" + this.name + ", imageUrl=" + this.imageUrl + ", tags=" + this.tags + ")";
    }

    /**
     * tags is stored as given, so later edits through the caller's set show up in this sticker.
     */
    public Sticker(String id, String name, String imageUrl, Set<String> tags) {
        b.c.b.g.b(id, "id");
        b.c.b.g.b(name, "name");
        b.c.b.g.b(imageUrl, "imageUrl");
        b.c.b.g.b(tags, "tags");
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.tags = tags;
    }
}
