/*
 * Supplies one word whose length should lie within the given bounds.
 */
package app.wordsearch.words;

public interface WordPicker {
    String pickWord(int minLength, int maxLength);
}
