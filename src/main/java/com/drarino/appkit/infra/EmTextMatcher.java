package com.drarino.appkit.infra;

import android.text.TextUtils;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Creates matches between an input {@link String} and a list of {@link EmRecognizableKeyword}
 * objects.
 */
public class EmTextMatcher<T extends EmRecognizableKeyword> {
    /**
     * Exact-text lookup for word n-grams. Keys only match if they are stored in lower case,
     * because the input is lower-cased before lookup.
     */
    private Map<String, Set<T>> keywordsByText;
    /**
     * May be null, in which case character matching finds nothing.
     */
    private TokenTrie<Character, Set<T>> trie;

    EmTextMatcher(Map<String, Set<T>> keywordsByText, TokenTrie<Character, Set<T>> trie) {
        this.keywordsByText = keywordsByText;
        this.trie = trie;
    }

    /**
     * Gets word n-grams from {@param text} up to {@param maxNgramLen} long. That is, every
     * contiguous chunk of words in the text of length up to {@param maxNgramLen}.
     * <p/>
     * This makes searching substrings of length >= 1 easy, including substrings with spaces.
     *
     * @param text        the text to process for n-grams
     * @param maxNgramLen the maximum length of n-grams
     * @return a list of sub-strings contiguous within {@param text} sized up to {@param
     * maxNgramLen}
     */
    private static List<String> wordNgrams(String text, int maxNgramLen) {
        // For "a b c d" with maxNgramLen 3 this yields "a", "a b", "a b c", "b", "b c", "b c d",
        // "c", "c d", "d".
        List<String> result = new ArrayList<String>();

        // Splitting "" would give one empty word, so empty text is skipped and an empty list is
        // returned.
        if (!text.isEmpty()) {
            List<String> textWords = Arrays.asList(text.split("\\s+"));

            for (int startIdx = 0; startIdx < textWords.size(); startIdx++) {
                for (
                        int endIdx = startIdx + 1;
                        endIdx <= textWords.size() && endIdx - startIdx <= maxNgramLen;
                        endIdx++
                        ) {
                    result.add(TextUtils.join(" ", textWords.subList(startIdx, endIdx)));
                }
            }
        }

        return result;
    }

    /**
     * Find all occurrences of a word within a text. Then gets all the indexes within the text where
     * the word was found and transforms it in a contiguous range.
     *
     * @param text the text to search for occurrences on
     * @param word the word to search for within text
     * @return a list of ranges representing all the occurrences of {@param word} in {@param text}
     */
    private static List<Pair<Integer, Integer>> findOccurrences(String text, String word) {
        // Hits are plain substring matches, not bound to word edges. The search resumes after each
        // hit, so hits never overlap: "aa" in "aaa" is found once, at 0.
        List<Integer> startIndices = new ArrayList<Integer>();
        int prevIndex = 0;
        int index = text.indexOf(word);

        while (index >= 0) {
            startIndices.add(index);
            prevIndex = index + word.length();
            index = text.substring(prevIndex).indexOf(word);
            // Index is into the suffix and is shifted back by prevIndex. For "ab" in "ab ab", the
            // suffix " ab" hit at 1 becomes 3.
            index = index >= 0 ? index + prevIndex : -1;
        }

        List<Pair<Integer, Integer>> results = new ArrayList<Pair<Integer, Integer>>();

        if (startIndices != null) {
            for (int startIndex: startIndices) {
                // The end is exclusive: "ab" at 3 gives (3, 5).
                results.add(new Pair<Integer, Integer>(startIndex, startIndex + word.length()));
            }
        }

        return results;
    }

    /**
     * Each trie match yields one recognition per keyword in its set. Its single range runs from
     * the match start over as many characters as the match covers.
     */
    List<EmRecognizedKeyword<T>> matchCharacters(List<Character> characters) {
        List<TokenTrie.TrieMatch<Character, Set<T>>> matches =
                trie == null ? new ArrayList<TokenTrie.TrieMatch<Character, Set<T>>>() :
                        trie.findMatches(characters);
        List<EmRecognizedKeyword<T>> results = new ArrayList<EmRecognizedKeyword<T>>();

        for (TokenTrie.TrieMatch<Character, Set<T>> charMatch : matches) {
            for (T stickerTemplate : charMatch.value) {
                // Each keyword gets its own recognition and id, even when several share one match.
                results.add(new EmRecognizedKeyword<T>(
                        stickerTemplate,
                        Arrays.asList(new Pair<Integer, Integer>(
                                charMatch.start,
                                charMatch.start + charMatch.tokens.size()))
                ));
            }
        }

        return results;
    }

    /**
     * Matches word n-grams within {@param words} with words in {@param text} and returns all the
     * keywords associated with the matching n-grams.
     *
     * @param words a list of word n-grams in {@param text}
     * @param text  the text where {@param words} are lifted from
     * @return a list of keywords recognized in the specified words
     */
    List<EmRecognizedKeyword<T>> matchWords(List<String> words, String text) {
        // A known n-gram gives one recognition per keyword, carrying every place its text occurs.
        // An n-gram repeated in the list, like "hi" in "hi hi", yields duplicate recognitions.
        List<EmRecognizedKeyword<T>> results = new ArrayList<EmRecognizedKeyword<T>>();

        for (String word : words) {
            Set<T> keywords = keywordsByText.get(word);

            if (keywords != null) {
                // All keywords for this n-gram share this one ranges list.
                List<Pair<Integer, Integer>> wordOccurrenceRanges = findOccurrences(text, word);

                for (T keyword : keywords) {
                    results.add(new EmRecognizedKeyword<T>(keyword, wordOccurrenceRanges));
                }
            }
        }

        return results;
    }

    /**
     * Recognizes all keywords that match a part of {@param strInput}. The matching is done on word
     * n-grams and on the input's characters. Word n-grams, up to 3 words long, are used to find a
     * full match between their text and a keyword's text. The input's characters are matched
     * against the keyword trie.
     *
     * @param strInput the text input to search for keyword matches within
     * @return a list of matched keywords and their positions within the text input
     */
    public List<EmRecognizedKeyword<T>> recognizeKeywords(String strInput) {
        // Null input is treated as empty text, which gives no word matches.
        String text = "";

        if (strInput != null) {
            // Returned positions refer to this lower-cased text, not to strInput.
            text = strInput.toLowerCase();
        }

        List<EmRecognizedKeyword<T>> keywordsFound = new ArrayList<EmRecognizedKeyword<T>>();
        List<String> inputWordNgrams = wordNgrams(text, 3);
        List<Character> inputChars = TokenTrie.toCharList(text);


        // Word matches come first in the result, then character matches.
        keywordsFound.addAll(matchWords(inputWordNgrams, text));
        keywordsFound.addAll(matchCharacters(inputChars));

        return keywordsFound;
    }
}
