/*
 * Four strings set once by the constructor and only read afterwards; nothing here parses or checks
 * them, so score and time keep whatever format the caller used.
 */
package app.model;

/**
 * One stored high score row: category, difficulty, score and time, as given.
 */
public class RecordItem {
    String category;
    String difficulty;
    String score;
    String time;

    /**
     * Takes score before time.
     */
    public RecordItem(String category, String difficulty, String score, String time) {
        this.category = category;
        this.difficulty = difficulty;
        this.score = score;
        this.time = time;
    }

    public String getCategory() {
        return category;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }
}
