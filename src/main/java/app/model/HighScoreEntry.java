package app.model;

/**
 * One high score to store. id is never assigned here, so getId returns null; the other fields are
 * stored as given.
 */
public class HighScoreEntry {
        String category;
        String difficulty;
        String id;
        String time;
        String score;

        public HighScoreEntry(String category, String difficulty, String time, String score) {
            this.category = category;
            this.difficulty = difficulty;
            this.time = time;
            this.score = score;
        }

        public String getCategory() {
            return category;
        }

        public String getDifficulty() {
            return difficulty;
        }

        public String getId() {
            return id;
        }

        public String getScore() {
            return score;
        }

        public String getTime() {
            return time;
        }
    }
