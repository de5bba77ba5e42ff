/*
 * Cuts the number into three-digit groups from the right and spells each non-zero group below a
 * thousand with its scale word. The groups are then joined with the highest first, and a negative
 * input gets a "minus" prefix.
 */
package com.brisarix.Lukes.Utility;

/**
 * Spells a whole number in lower-case English words, e.g. 3 gives "three" and 1205 gives
 * "one thousand two hundred five".
 */
public class EnglishNumberToWords {

    private static final String[] UNITS = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight",
            "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen",
            "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty",
            "ninety"};
    /**
     * Indexed by group position from the right. The largest magnitude an int can give, 2147483648,
     * has four groups, so billion is the top scale needed.
     */
    private static final String[] SCALES = {"", " thousand", " million", " billion"};

    public static String convert(int number) {
        // Widened to long so that the negative of Integer.MIN_VALUE still fits.
        long value = number;
        if (value == 0) {
            return UNITS[0];
        }
        if (value < 0) {
            return "minus " + spell(-value);
        }
        return spell(value);
    }

    private static String spell(long value) {
        String words = "";
        int scale = 0;
        while (value > 0) {
            int group = (int) (value % 1000);
            // An all-zero group, such as both lower groups of 1000000, adds neither words nor a
            // scale word.
            if (group > 0) {
                String groupWords = convertBelowThousand(group) + SCALES[scale];
                // Groups come lowest first, so each new one goes in front. For 2003, group 3 gives
                // "three", then group 2 gives "two thousand three".
                words = words.length() > 0 ? groupWords + " " + words : groupWords;
            }
            value /= 1000;
            scale++;
        }
        return words;
    }

    private static String convertBelowThousand(int number) {
        StringBuilder words = new StringBuilder();
        if (number >= 100) {
            words.append(UNITS[number / 100]).append(" hundred");
            number %= 100;
            if (number > 0) {
                words.append(" ");
            }
        }
        // Numbers below 20 have their own word in UNITS. From 20 up, a tens word is followed by an
        // optional unit, so 45 gives "forty five".
        if (number >= 20) {
            words.append(TENS[number / 10]);
            if (number % 10 > 0) {
                words.append(" ").append(UNITS[number % 10]);
            }
        } else if (number > 0) {
            words.append(UNITS[number]);
        }
        return words.toString();
    }
}
