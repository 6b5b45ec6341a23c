package com.drarino.appkit.infra;

import kotlin.Pair;

import java.util.List;

/**
 * A keyword that was recognized on a specific {@link String} input string. The original keyword is
 * related to positions within the input string.
 */
public class EmRecognizedKeyword<T> {
    /**
     * The id names one recognition event, not the keyword. Copies made by copyWithNewAssociation
     * keep it, so they can be traced back to their source.
     */
    private String id;
    private T keyword;
    /**
     * Each pair is a start index and an exclusive end index into the lower-cased input text.
     */
    private List<Pair<Integer, Integer>> positions;

    /**
     * Package-local constructor that automatically generates a unique random ID of a recognized
     * keyword.
     *
     * @param keyword the keyword matched
     * @param positions the positions within the input string where the keyword appears
     */
    EmRecognizedKeyword(T keyword, List<Pair<Integer, Integer>> positions) {
        // Draws a fresh 16-character id, so two recognitions of the same keyword can still be told
        // apart.
        this(EmGuid.generateGuid(), keyword, positions);
    }

    /**
     * Instantiates a keyword that matched on an input string, keeping its keyword, ID, and the
     * positions on the input string where it appears.
     *
     * @param id the ID used to identify the recognition
     * @param keyword the keyword matched
     * @param positions the positions within the input string where the keyword appears
     */
    public EmRecognizedKeyword(String id, T keyword, List<Pair<Integer, Integer>> positions) {
        this.id = id;
        this.keyword = keyword;
        // The list is stored as given; anyone holding it sees later changes to it.
        this.positions = positions;
    }

    /**
     * Copies this {@link EmRecognizedKeyword} instance, creating a new one with the same ID and
     * positions, but associating it with a different keyword. Useful to transform keywords from one
     * type into another.
     *
     * @param newKeyword the new associated keyword
     * @return a new {@link EmRecognizedKeyword} instance that shares ID and positions on the input
     * string, but associates with {@code newKeyword}.
     */
    public <E> EmRecognizedKeyword<E> copyWithNewAssociation(E newKeyword) {
        // The new instance shares this positions list; it is not copied.
        return new EmRecognizedKeyword<E>(id, newKeyword, positions);
    }

    /**
     * Gets the ID that identifies this particular keyword recognition event in a specific input
     * string.
     *
     * @return the ID used to identify the keyword recognition
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the keyword that was matched at the positions specified in the input string.
     *
     * @return the matched keyword
     */
    public T getKeyword() {
        return keyword;
    }

    /**
     * Gets the positions of the input string where the keyword matched.
     *
     * @return the positions in the input string.
     */
    public List<Pair<Integer, Integer>> getPositions() {
        return positions;
    }
}
