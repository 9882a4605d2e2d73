package app.model;

/**
 * Only the word is set on construction; id stays null here.
 */
public class WordItem {
    String word;
    String id;


    public WordItem(String word) {
        this.word=word;
    }

    public String getId() {
        return id;
    }

    public String getWord() {
        return word;
    }
}
