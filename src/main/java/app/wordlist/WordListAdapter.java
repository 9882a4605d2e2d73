/*
 * Shows the puzzle's words in a GridView, giving found words a highlight background, and
 * implements WordListCallback so game code can update the list, status text and counters. Each
 * callback posts a Message to a Handler bound to the looper of the thread that built the adapter,
 * and handleMessage changes the views there: what 0 shows or hides the status, 1 refreshes the
 * word and found counts, and 2 redraws the grid. setWords has to come first, since case 1, getView
 * and getItem read the words list it sets.
 */
package app.wordlist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import app.model.PlacedWord;
import app.model.Theme;
import app.model.WordGrid;

import com.norvato.wordsearch.Common.CustomFontview;
import com.norvato.wordsearch.R;

import java.util.HashMap;
import java.util.List;

/**
 * The word list grid. Theme changes trigger a redraw.
 */
public class WordListAdapter extends ArrayAdapter<String> implements WordListCallback, Handler.Callback {
    private final Handler handler = new Handler(this);
    private final CustomFontview statusView;
    private final CustomFontview countView;
    private final CustomFontview foundView;
    private final GridView gridView;
    /**
     * Static, so it is shared by every adapter instance and outlives each one; it maps a found
     * word to the background resource that highlights it, and its size is the found count shown.
     */
    public static final HashMap<String, Integer> foundWords = new HashMap<String, Integer>();
    Context context;
    /**
     * The row count getCount reports; it stays 0 until setWords runs, so the grid shows no cells
     * before then.
     */
    int count;
    private List<String> words;

    public WordListAdapter(GridView view, CustomFontview status, Context context, CustomFontview count, CustomFontview found) {
        super(context, R.layout.wordlist_text_view);
        this.context = context;
        statusView = status;
        countView = count;
        foundView = found;
        gridView = view;
        gridView.setClickable(false);
        gridView.setAdapter(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                CharSequence text = (CharSequence) msg.obj;
                if (text != null) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(text);
                } else {
                    statusView.setVisibility(View.INVISIBLE);
                }
                return true;
            case 1:
                // add notifies the grid, which then lays out the words that getCount reports.
                add((String) msg.obj);
                // The count is read again from the list, so words added to it since setWords are
                // included.
                count = words.size();
                countView.setText(String.valueOf(count));
                foundView.setText(String.valueOf(foundWords.size()));
                return true;
            case 2:
                notifyDataSetChanged();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setWords(WordGrid words) {
        this.words = words.getWords();
        // Found words are appended after the remaining ones, e.g. 8 left and 2 found gives a list
        // of 10, so both kinds appear in the grid.
        for (PlacedWord word : words.getFoundWords()) {
            this.words.add(word.getWord());
        }
        // getCount reports this cached size, so it changes with the list it counts.
        count = this.words.size();
        Message.obtain(handler, 1).sendToTarget();
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * UI thread only.
     */
    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        // A new view is built for every position and the recycled one is ignored, so a highlight
        // from an earlier cell never carries over.
        TextView textView = new CustomFontview(context);

        textView.setGravity(Gravity.CENTER);
        textView.setText(words.get(position));
        Theme theme = Theme.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.PREFS_THEME), Theme.PLAIN.toString()));

        // The lookup goes by word text, so a found word is highlighted wherever it sits in the
        // list.
        if (foundWords.containsKey(getItem(position))) {
            textView.setBackgroundResource(foundWords.get(getItem(position)));
            textView.setTextColor(context.getResources().getColor(R.color.white));
        }
        return textView;
    }

    @Override
    public String getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void setStatus(CharSequence s) {
        // Non-null text longer than one character is converted to a String through toString before
        // it is posted.
        if (s != null && s.length() > 1) {
            s = String.valueOf(s);
        }

        // Null is posted as it is, which makes handleMessage hide the status view.
        Message.obtain(handler, 0, s).sendToTarget();
    }

    @Override
    public void markFound(String word) {
        // A word that is already found just has its entry overwritten, so repeats do not raise the
        // found count.
        foundWords.put(word, WordHighlight.foundBackground);
        Message.obtain(handler, 1).sendToTarget();
    }

    @Override
    public void setTheme(Theme theme) {
        // Case 2 ignores obj and only calls notifyDataSetChanged, so getView rebuilds every
        // visible cell.
        Message.obtain(handler, 2, theme).sendToTarget();
    }
}
