/*
 * Immutable pairing of one ContentMetadata with a list of items of any type, with value-style
 * equals, hashCode and toString. map converts the items and keeps the same metadata.
 */
package com.drarino.gboard;

import java.util.ArrayList;
import java.util.List;

public final class ContentList<S> {
    private final ContentMetadata metadata;
    private final List<S> contents;

    /**
     * The list is kept as passed, not copied, so later changes by the caller show through. The
     * unchecked cast to List<S> works because this class only reads from the list.
     */
    public ContentList(ContentMetadata metadata, List<? extends S> contents) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(metadata, "metadata");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(contents, "contents");
        this.metadata = metadata;
        this.contents = (List<S>) contents;
    }

    /**
     * Applies transform to each item in order, writing into a new list presized from the contents,
     * and pairs that list with the same metadata instance. An empty list yields an empty
     * ContentList.
     */
    public final <R> ContentList<R> map(kotlin.jvm.functions.Function1<? super S, ? extends R> transform) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(transform, "transform");
        List<R> destination = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.contents, 10));
        for (S item : this.contents) {
            destination.add(transform.invoke(item));
        }
        return new ContentList<>(this.metadata, destination);
    }


    public final ContentMetadata getMetadata() {
        return this.metadata;
    }

    public final List<S> getContents() {
        return this.contents;
    }


    @Override
    public String toString() {
        return "ContentList(metadata=" + this.metadata + ", contents=" + this.contents + ")";
    }

    @Override
    public int hashCode() {
        // metadata.hashCode()*31 + contents.hashCode(), consistent with equals below.
        int result = 0;
        ContentMetadata contentMetadata = this.metadata;
        int hashCode = ((contentMetadata != null ? contentMetadata.hashCode() : 0) * 31);
        List list = this.contents;
        if (list != null) {
            result = list.hashCode();
        }
        return hashCode + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ContentList) {
                ContentList list = (ContentList) other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.metadata, list.metadata) && kotlin.jvm.internal.Intrinsics.areEqual(this.contents, list.contents)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
