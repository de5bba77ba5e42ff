package com.brisarix.Lukes.Utility;

/**
 * Spells a count in English words with a capital first letter, for use at the start of a
 * sentence, e.g. 3 gives "Three" and 21 gives "Twenty one".
 */
public class NumberToWord {

    public static String convert(int number) {
        String words = EnglishNumberToWords.convert(number);
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }
}
