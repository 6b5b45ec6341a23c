/*
 * Reads a trigger's id, expression and type from a JsonObject and unpacks the expression into
 * keyword strings, decoded emoji strings and a featured flag. The constructor fills the three
 * string fields, then parseExpression passes an "i" section to parseTokens, which splits it into
 * tagged groups. A parse error stops the work but keeps whatever was collected before it.
 */
package com.drarino.appkit.infra;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

class TriggerParser {
    private static String TAG = "EmPlasetTrigger";
    private static Pattern ampPattern = Pattern.compile("&&");
    private static Pattern tildePattern = Pattern.compile("~");
    private static Pattern pipePattern = Pattern.compile("\\|");

    @com.google.gson.annotations.SerializedName("tr")
    String triggerID;

    @com.google.gson.annotations.SerializedName("te")
    String expression;

    @com.google.gson.annotations.SerializedName("ty")
    String type;

    @com.google.gson.annotations.SerializedName("kw")
    List<String> keywords = new ArrayList<>();

    List<String> emojis = new ArrayList<>();
    boolean isFeatured = false;

    /**
     * A missing key makes json.get return null and a non-string value fails getAsString; in both
     * cases the exception is caught and the field stays null. The list fields are initialised
     * before this body runs, so parseExpression can append to them.
     */
    TriggerParser(JsonObject json) {
        try {
            triggerID = json.get("tr").getAsString();
        } catch (Exception e) {
            triggerID = null;
        }

        try {
            expression = json.get("te").getAsString();
        } catch (Exception e) {
            expression = null;
        }

        try {
            type = json.get("ty").getAsString();
        } catch (Exception e) {
            type = null;
        }

        parseExpression(expression);
    }

    private void parseExpression(String exp) {
        if (exp != null) {
            try {
                String[] andParts = ampPattern.split(exp);
                // An expression that contains && is skipped entirely. Otherwise the single
                // section's first character names its type.
                if (andParts.length <= 1) {
                    for (String andPart : andParts) {
                        char c = andPart.charAt(0);
                        String parts = andPart.substring(1);

                        if (c == 'i') {
                            parseTokens(parts);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Example: once the leading i is removed, "thello|hi~p#F" yields the keywords hello and hi and
     * sets isFeatured. In an e group, pipes separate emojis and spaces separate the code points
     * within one emoji.
     */
    private void parseTokens(String tokens) {
        for (String group : tildePattern.split(tokens)) {
            char c = group.charAt(0);
            group = group.substring(1);
            for (String token : pipePattern.split(group)) {
                switch (c) {
                    case 't':
                        this.keywords.add(token);
                        break;
                    case 'e':
                        this.emojis.add(EmojiDecoder.decodeEmoji(token.split(" ")));
                        break;
                    case 'p':
                        if (token.toLowerCase().equals("#f")) {
                            this.isFeatured = true;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
