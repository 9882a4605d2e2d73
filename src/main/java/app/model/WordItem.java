package app.model;

/**
 * Only the word is set on construction; clue stays null here.
 */
public class WordItem {
    String word;
    String clue;


    public WordItem(String word) {
        this.word=word;
    }

    public String getClue() {
        return clue;
    }

    public String getWord() {
        return word;
    }
}
