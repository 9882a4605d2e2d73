package app.model;

/**
 * Pairs a word with a length; both are stored exactly as given.
 */
public class WordSlot {
    int length;
    String word;


    public WordSlot(String word, int length) {
        this.word=word;
        this.length=length;
    }

    public int getLength() {
        return length;
    }

    public String getWord() {
        return word;
    }
}
