/*
 * Turns each hex code-point string, such as "U+1F600" or "1f600" in any case, into its character
 * or characters and joins them in order into one string.
 */
package com.drarino.appkit.infra;

class EmojiDecoder {
    static String decodeEmoji(String[] parts) {
        final StringBuilder emoji = new StringBuilder();

        for (String part : parts) {
            int codePoint = Integer.parseInt(part.toLowerCase().replace("u+", ""),16);
            emoji.append(new String(Character.toChars(codePoint)));
        }

        return emoji.toString();
    }
}
