package com.drarino.appkit.infra;

import java.util.List;

/**
 * An interface implemented by topic providers.
 */
public interface EmTopicProvider {
    /**
     * Gets a list of topics that will be queried when this provider is requested topics.
     *
     * @return a list of topics
     */
    List<EmPlasetTopic> getTopics();
}
