/*
 * Holds one topic's id, name, cover image and score. Gson reads and writes them under the keys to,
 * na, cov and sc.
 */
package com.drarino.appkit.infra;

import com.google.gson.annotations.SerializedName;

public class EmPlasetTopic {
    @SerializedName("to") String topicId;
    @SerializedName("na") String name;
    @SerializedName("cov") String coverImage;
    @SerializedName("sc") Double score;

    /**
     * The primitive score is boxed into the Double field, so topics built here always have a
     * score.
     */
    public EmPlasetTopic(String topicId, String name, String coverImage, double score) {
        this.topicId = topicId;

        this.name = name;
        this.coverImage = coverImage;
        this.score = score;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getName() {
        return name;
    }

    public Double getScore() {
        return score;
    }

    public String getTopicId() {
        return topicId;
    }
}
