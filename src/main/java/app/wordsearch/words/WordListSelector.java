/*
 * Turns a word-list name into a WordPicker. When the custom-list setting is on, it builds a new
 * source from the saved titles on every call. Otherwise it parses the name, falling back to
 * RANDOM, and RANDOM builds a fresh picker from a randomly drawn built-in list. A named list
 * reuses the cached picker until a different name arrives. selectedType is shared with
 * getSelectedName.
 */
package app.wordsearch.words;

import android.content.Context;

import com.norvato.wordsearch.Common.MainActivity;
import com.norvato.wordsearch.Common.SettingsStore;
import com.norvato.wordsearch.R;

import java.util.List;
import java.util.Random;

public class WordListSelector {

    private final Context context;
    SettingsStore settings;
    private WordPicker picker = null;
    /**
     * Starts as RANDOM, so the first request for a named list always builds a picker.
     */
    private WordSourceType selectedType = WordSourceType.RANDOM;
    private Random random = new Random();

    public enum WordSourceType {
        RANDOM,
        Amazon_Fire,
        Australia_Bushfire,
        CC_Summit,
        CC_Activists,
        CC_About,
        CC_Consequences,
        Global_Warming,
        CC_Solution,
        CC_Supportive_Country,
        CC_Cause,
        CUSTOM
    }

    public WordListSelector(Context context) {
        this.context = context;
        settings = new SettingsStore(context);
    }

    private WordPicker createPicker(WordSourceType type) {
        switch (type) {
            case RANDOM:
                // any type but the last (CUSTOM); drawing RANDOM again simply draws once more
                int next = random.nextInt(WordSourceType.values().length - 1);
                return createPicker(WordSourceType.values()[next]);
            case Amazon_Fire:
                return new WordArraySource(context.getResources().getStringArray(R.array.AMAZON_FIRE));
            case Australia_Bushfire:
                return new WordArraySource(context.getResources().getStringArray(R.array.AUSTRALIA_BUSHFIRE));
            case CC_Summit:
                return new WordArraySource(context.getResources().getStringArray(R.array.CC_SUMMIT));
            case CC_Activists:
                return new WordArraySource(context.getResources().getStringArray(R.array.CC_ACTIVISTS));
            case CC_About:
                return new WordArraySource(context.getResources().getStringArray(R.array.CC_ABOUT));
            case CC_Consequences:
                return new WordArraySource(context.getResources().getStringArray(R.array.CC_CONSEQUENCES));
            case Global_Warming:
                return new WordArraySource(context.getResources().getStringArray(R.array.CC_GLOBAL_WARMING));
            case CC_Solution:
                return new WordArraySource(context.getResources().getStringArray(R.array.CC_SOLUTION));
            case CC_Supportive_Country:
                return new WordArraySource(context.getResources().getStringArray(R.array.CC_SUPPORTIVE_COUNTRY));
            case CC_Cause:
                return new WordArraySource(context.getResources().getStringArray(R.array.CC_CAUSES));
            case CUSTOM:
                return new WordArraySource(customWords());
        }
        return null;
    }

    /**
     * The array holds the titles as they are at call time, so titles added later do not reach a
     * source that already exists.
     */
    public static String[] customWords() {
        List<String> words = MainActivity.savedTitles;
        String[] strings = words.toArray(new String[words.size()]);
        return strings;
    }

    // returns the word picker for the named word list; a new one only when the list changes or is RANDOM
    public WordPicker select(String typeString) {
        if (!settings.getCustomList()) {

            WordSourceType newType = WordSourceType.RANDOM;
            WordSourceType sourceType;
            try {
                // valueOf needs the exact constant name, so "cc_summit", a null or any unknown
                // name falls back to RANDOM.
                sourceType = WordSourceType.valueOf(typeString);
            } catch (Exception ex) {
                sourceType = WordSourceType.RANDOM;
            }

            switch (sourceType) {
                case RANDOM:
                    picker = createPicker(WordSourceType.RANDOM);
                    break;
                default:
                    // Keeping the same picker keeps its partly drained pool, so repeated games on
                    // one list avoid repeating words until the list is used up.
                    if (!sourceType.equals(selectedType)) {
                        picker = createPicker(sourceType);
                    }
                    break;
            }
            // RANDOM is recorded as well, so a later request for any named list builds a new
            // picker.
            selectedType = sourceType;
        } else {
            // This path neither caches the source nor changes selectedType, so each call starts
            // with a full pool of saved titles.
            return new WordArraySource(WordArraySource.allWords());
        }
        return picker;
    }

    /**
     * Gives the name of the last non-custom selection, which is "RANDOM" rather than the list that
     * was actually drawn.
     */
    public String getSelectedName() {
        return selectedType.toString();
    }
}
