/*
 * Scores a finished game from its time, grid size and word category, and orders scores highest
 * first. A score round-trips through a Bundle under fixed keys, and the computed value is cached
 * on first request.
 */
package app.model;

import android.os.Bundle;

import app.wordsearch.words.WordListSelector;

/**
 * Score is 100000 × (1 / seconds) × category factor × size factor, truncated to a long and cached;
 * e.g. 50 s on size 10 with RANDOM gives about 1900.
 */
public class GameScore implements Comparable<GameScore>{
    /**
     * Cache filled by getScore; null means not computed yet. No method here changes the inputs
     * afterwards, so the cache stays in step with them.
     */
    private Long score = null;
    private Long timeMillis;
    private Integer gridSize;
    private String category;
    /**
     * Stored and bundled, but it plays no part in the score.
     */
    private Integer wordCount;
    private Float categoryFactor;

    public GameScore(long timeMillis, int gridSize, String category,int wordCount) {
        this.timeMillis = timeMillis;
        this.gridSize = gridSize;
        this.category = category;
        this.wordCount = wordCount;
    }
    /**
     * Reads the keys toBundle writes; an absent key gives 0 for the numbers and null for the
     * category.
     */
    public GameScore(Bundle bundle) {
        this.timeMillis =bundle.getLong("KEY_TIME");
        this.gridSize =bundle.getInt("KEY_SIZE");
        this.category =bundle.getString("KEY_THEME");
        this.wordCount =bundle.getInt("KEY_WORDLIST_COUNT");
    }
    /**
     * Maps grid side to a multiplier: 8, 9, 10 and 11 give 0.54, 0.81, 1.00 and 1.15; every other
     * size, such as 12, gives 0.31.
     */
    private double getSizeFactor(){
        double ret;
        switch (gridSize){
            case 8:
                ret=54;
                break;
            case 9:
                ret=81;
                break;
            case 10:
                ret=100;
                break;
            case 11:
                ret=115;
                break;
            default:
                ret=31;
        }
        return ret /100.0;
    }
    /**
     * Computed once; RANDOM gives 0.95, any other or unknown name 0.9. A null category makes valueOf
     * throw, uncaught.
     */
    private float getCategoryFactor(){
        if(categoryFactor==null){
            float ret = 90;
            try {
                WordListSelector.WordSourceType type = WordListSelector.WordSourceType.valueOf(category);
                if (type != null) {
                        switch (type) {
                            case RANDOM:
                                ret = 95;
                                break;
                        }
                    }
            }
            catch(IllegalArgumentException e){
                // ignore and use default
            }
            categoryFactor=ret/100;
        }
        return categoryFactor;
    }
    /**
     * Inverse of seconds: 4000 ms gives 0.25. A time of 0 gives float infinity, which the long
     * cast in getScore turns into Long.MAX_VALUE.
     */
    private double getTimeFactor(){
        return 1/((float)timeMillis / 1000);
    }

    /**
     * Compares the argument's score with this one, reversing natural order so a sort puts the
     * highest score first.
     */
    @Override
    public int compareTo(GameScore gameScore) {
        return gameScore.getScore().compareTo(this.getScore());
    }

    /**
     * Neither the category factor nor the score is bundled; an object rebuilt from the Bundle
     * recomputes them.
     */
    public Bundle toBundle() {
        Bundle ret = new Bundle();
        ret.putLong("KEY_TIME",this.timeMillis);
        ret.putInt("KEY_SIZE",this.gridSize);
        ret.putString("KEY_THEME",this.category);
        ret.putInt("KEY_WORDLIST_COUNT",this.wordCount);
        return ret;
    }

    /**
     * Example: 40 s at size 8 with a non-RANDOM category gives about 0.025 × 0.9 × 0.54 × 100000 =
     * 1215, and the long cast drops any fraction.
     */
    public Long getScore() {
        if (this.score == null) {
            double finalScore;
            finalScore =  (getTimeFactor()* getCategoryFactor()* getSizeFactor());
            finalScore =finalScore*100000;


            score = (long) finalScore;
        }

        return score;
    }



}
