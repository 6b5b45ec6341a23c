/*
 * Value object for one sticker: an id, a name, an image URL, and a tag set that the mapper fills
 * after construction through getTags(). Equality, the hash and the text form cover all four
 * fields.
 */
package com.drarino.gboard;

import java.util.Set;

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

    /**
     * Returns the stored set itself, so adding to it changes this sticker's equality and hash.
     */
    public final Set<String> getTags() {
        return this.tags;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Sticker) {
                Sticker sticker = (Sticker) obj;
                // Two stickers are equal only when the id, name, image URL and tags all match;
                // areEqual counts two nulls as equal.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, sticker.id) || !kotlin.jvm.internal.Intrinsics.areEqual(this.name, sticker.name) || !kotlin.jvm.internal.Intrinsics.areEqual(this.imageUrl, sticker.imageUrl) || !kotlin.jvm.internal.Intrinsics.areEqual(this.tags, sticker.tags)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computes ((id*31 + name)*31 + imageUrl)*31 + tags, using 0 for a null field, and int
        // overflow simply wraps. For example, if every field were null, the result would be 0.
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
     * Every argument must be non-null, and a null throws before any field is set; through this
     * constructor, the hash's null branches are never taken.
     */
    public Sticker(String id, String name, String imageUrl, Set<String> tags) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(id, "id");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(name, "name");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tags, "tags");
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.tags = tags;
    }
}
