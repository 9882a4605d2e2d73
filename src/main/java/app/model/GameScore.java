package app.model;

import android.os.Bundle;

import app.wordsearch.words.WordListSelector;

/**
 * Score is 100000 × (1 / seconds) × theme factor × size factor, truncated to a long and cached;
 * e.g. 50 s on size 10 with RANDOM gives about 1900.
 */
public class GameScore implements Comparable<GameScore>{
    private Long score = null;
    private Long timeMillis;
    private Integer gridSize;
    private String theme;
    private Integer wordCount;
    private Float themeFactor;

    public GameScore(long timeMillis, int gridSize, String theme,int wordCount) {
        this.timeMillis = timeMillis;
        this.gridSize = gridSize;
        this.theme = theme;
        this.wordCount = wordCount;
    }
    public GameScore(Bundle bundle) {
        this.timeMillis =bundle.getLong("KEY_TIME");
        this.gridSize =bundle.getInt("KEY_SIZE");
        this.theme =bundle.getString("KEY_THEME");
        this.wordCount =bundle.getInt("KEY_WORDLIST_COUNT");
    }
    /**
     * Sizes other than 8 to 11 get 0.31.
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
     * Computed once; RANDOM gives 0.95, any other or unknown name 0.9. A null theme makes valueOf
     * throw, uncaught.
     */
    private float getThemeFactor(){
        if(themeFactor==null){
            float ret = 90;
            try {
                WordListSelector.WordSourceType theTheme = WordListSelector.WordSourceType.valueOf(theme);
                if (theTheme != null) {
                        switch (theTheme) {
                            case RANDOM:
                                ret = 95;
                                break;
                        }
                    }
            }
            catch(IllegalArgumentException e){
                // ignore and use default
            }
            themeFactor=ret/100;
        }
        return themeFactor;
    }
    private double getTimeFactor(){
        // Zero time divides to Infinity, which longValue turns into Long.MAX_VALUE.
        return 1/((float)timeMillis / 1000);
    }

    @Override
    public int compareTo(GameScore gameScore) {
        // Arguments are swapped so higher scores sort first.
        return gameScore.getScore().compareTo(this.getScore());
    }

    /**
     * Keys must match those read by the Bundle constructor.
     */
    public Bundle toBundle() {
        Bundle ret = new Bundle();
        ret.putLong("KEY_TIME",this.timeMillis);
        ret.putInt("KEY_SIZE",this.gridSize);
        ret.putString("KEY_THEME",this.theme);
        ret.putInt("KEY_WORDLIST_COUNT",this.wordCount);
        return ret;
    }

    public Long getScore() {
        if (this.score == null) {
            double finalScore;
            finalScore =  (getTimeFactor()* getThemeFactor()* getSizeFactor());
            finalScore =finalScore*100000;


            score = Double.valueOf(finalScore).longValue();
        }

        return score;
    }



}
