/*
 * Groups every keyword placement found for one token string under a generated id, as one unit the
 * text matcher can report. The constructor sets all fields once, and only the placement list has a
 * getter.
 */
package com.drarino.appkit.infra;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecognizableKeywordPlacements extends EmRecognizableKeyword {
    private final String keywordString;
    private final List<KeywordPlacement> keywordPlacements;
    private final String recognizableKeywordId;

    public final List<KeywordPlacement> getKeywordPlacements() {

        return this.keywordPlacements;
    }

    public RecognizableKeywordPlacements(String keywordString,
                                         List<KeywordPlacement> keywordPlacements,
                                         String recognizableKeywordId) {
        super();
        this.keywordString = keywordString;
        // The list is kept by reference, so later additions by the caller show up here.
        this.keywordPlacements = keywordPlacements;
        this.recognizableKeywordId = recognizableKeywordId;
    }

    /**
     * Generates a new id when bit 4 of the mask is set.
     */
    public RecognizableKeywordPlacements(String keywordString, List keywordPlacements,
                                         String recognizableKeywordId, int defaultsMask,
                                         DefaultConstructorMarker marker) {
        this(keywordString, keywordPlacements,
                (defaultsMask & 4) != 0 ? EmGuid.generateGuid() : recognizableKeywordId);
    }

}
