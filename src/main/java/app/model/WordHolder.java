/*
 * Wraps one text string given at construction, read through getText.
 */
package app.model;

public class WordHolder {
    String text;


    public WordHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
