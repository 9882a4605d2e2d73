/*
 * Draws random words from a fixed array without repeating any until all have been drawn, refilling
 * an internal pool from the array each time it runs empty.
 */
package app.wordsearch.words;

import com.norvato.wordsearch.Common.MainActivity;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class WordArraySource implements WordPicker {
    private static final Random random = new Random();
    private String[] words;
    private final LinkedList<String> pool = new LinkedList<>();

    public WordArraySource(String[] words) {
        this.words = words;
    }

    //get word from the words pool
    @Override
    public String pickWord(int minLength, int maxLength) {
        int count = 0;
        String next = null;
        do {
            try {
                if (pool.size() == 0) {
                    Collections.addAll(pool, words);
                }
                // Removing the drawn word from the pool is what prevents repeats. With minLength 4
                // and maxLength 6, a draw of "co2" (length 3) fails the check, so another word is
                // drawn, up to five draws in total.
                next = pool.remove(random.nextInt(pool.size()));
                count++;
            } catch (Exception ex) {
                // an empty or missing word array still uses up an attempt
                count++;
                continue;
            }
            try {
                if (next.length() >= minLength && next.length() <= maxLength) break;
            } catch (Exception ex) {

            }

        } while (count < 5);
        // The last drawn word is returned even when its length is out of bounds, and null if every
        // draw failed.
        return next;
    }

    public static String[] allWords() {
        List<String> words = MainActivity.savedTitles;
        String[] strings = words.toArray(new String[words.size()]);
        return strings;
    }

}
