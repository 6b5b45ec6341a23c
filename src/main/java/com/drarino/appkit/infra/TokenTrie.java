/*
 * Finds, from left to right, the longest non-overlapping runs of an input token list that equal a
 * key of the map given to the constructor. The constructor builds a trie and stores each value at
 * the node where its key ends. findMatches descends from the root, keeps the longest valued node
 * it reaches as a TrieMatch candidate, and adds that candidate when the descent fails. toCharList
 * lets a String be searched as Character tokens.
 */
package com.drarino.appkit.infra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TokenTrie<Token, T> {
    private TrieNode<Token, T> root;

    TokenTrie(Map<Collection<Token>, T> tokens) {
        root = new TrieNode<>();

        for (Map.Entry<Collection<Token>, T> kw : tokens.entrySet()) {
            TrieNode<Token, T> node = root;

            // Keys that share a prefix share nodes, so a key that is a prefix of another key
            // leaves its value on an inner node.
            for (Token c : kw.getKey()) {
                if (!node.hasChild(c))
                    node.addChild(c);
                node = node.getChild(c);
            }

            node.setValue(kw.getValue());
        }
    }


    static List<Character> toCharList(String input) {
        List<Character> charList = new ArrayList<>();
        for (char c : input.toCharArray()) {

            charList.add(c);
        }

        return charList;
    }

    static class TrieMatch<Token, T> {
        List<Token> tokens;
        T value;
        int start;


        TrieMatch(List<Token> tokens, T value, int start) {

            this.tokens = tokens;
            this.value = value;
            this.start = start;
        }
    }

    private static class TrieNode<Token, T> {
        private T value;
        private Map<Token, TrieNode<Token, T>> children;

        TrieNode() {
            this.children = new HashMap<>();
        }

        private void setValue(T value) {
            this.value = value;
        }

        private boolean hasChild(Token c) {
            return children.containsKey(c);
        }

        private void addChild(Token c) {
            children.put(c, new TrieNode<Token, T>());
        }

        private TrieNode<Token, T> getChild(Token c) {
            return children.get(c);
        }
    }

    /**
     * Example with keys ab→1 and b→2 on input a,b,d: a and then b descend, and ab becomes a
     * candidate at start 0. d has no child, so ab is added and the scan restarts at index 2, where
     * nothing matches. The result is only ab, because b lies inside it.
     */
    List<TrieMatch<Token, T>> findMatches(List<Token> input) {

        List<TrieMatch<Token, T>> matches = new ArrayList<>();
        TrieMatch<Token, T> lastResult = null;
        TrieNode<Token, T> node = root;
        int matchStart = 0;

        if (input.size() != 0) {
            int i = 0, size = input.size();
            while (i < size || node != root) {
                // Past the end of the input c is null, so unless some key holds a null token the
                // descent fails here and any pending candidate is added.
                Token c = i < size ? input.get(i) : null;
                if (node.hasChild(c)) {
                    node = node.getChild(c);
                    if (node.value != null) {
                        // The match's tokens are a subList view of input, not a copy.
                        lastResult = new TrieMatch<>(input.subList(matchStart, i + 1), node.value, matchStart);
                    }
                    ++i;
                } else {
                    if (lastResult != null) {
                        matches.add(lastResult);
                        matchStart += lastResult.tokens.size() - 1;
                        lastResult = null;
                    }

                    node = root;
                    // A descent that fails or meets the input's end starts again right after the
                    // match just added, else one token after its own start.
                    i = ++matchStart;
                }
            }
        }

        return matches;
    }
}
