package app.model;

/**
 * answer is never assigned here, so getAnswer returns null; the other fields are stored as given.
 */
public class WordClue {
        String word;
        String clue;
        String answer;
        String theme;
        String hint;

        public WordClue(String word, String clue, String theme, String hint) {
            this.word = word;
            this.clue = clue;
            this.theme = theme;
            this.hint = hint;
        }

        public String getWord() {
            return word;
        }

        public String getClue() {
            return clue;
        }

        public String getAnswer() {
            return answer;
        }

        public String getHint() {
            return hint;
        }

        public String getTheme() {
            return theme;
        }
    }
