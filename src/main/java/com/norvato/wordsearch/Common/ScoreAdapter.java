/*
 * Shows RecordItem rows inflated from score_item, binding four values of each record into four
 * text views. The adapter keeps the list it is given and reads it on every bind, so changes to
 * that list appear only once the adapter is notified. Taps and long presses report the holder's
 * position at click time to the ItemClickListener.
 */
package com.norvato.wordsearch.Common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.RecordItem;

import com.norvato.wordsearch.R;

import java.util.List;

/**
 * Shows RecordItem rows with their score, category, difficulty and time.
 */
public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder> {

    Context context;
    List<RecordItem> items;
    ItemClickListener listener;

    public ScoreAdapter(Context context, List<RecordItem> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreViewHolder holder, int position) {

        // The view names don't follow the values they hold: nameText (nametxt) shows the score and
        // definitionText (deftxt) shows the difficulty, so keep this pairing when editing
        // score_item.
        holder.nameText.setText(items.get(position).getScore());
        holder.categoryText.setText(items.get(position).getCategory());
        holder.definitionText.setText(items.get(position).getDifficulty());
        holder.timeText.setText(items.get(position).getTime());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ScoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.score_item, parent, false);
        final ScoreViewHolder holder = new ScoreViewHolder(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, holder.getPosition());
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(v, holder.getPosition());
                return true;
            }
        });
        return holder;
    }

    public static class ScoreViewHolder extends RecyclerView.ViewHolder {
        /**
         * All four views are looked up once per holder, so binding only sets their text.
         */
        CustomFontview nameText, categoryText, timeText, definitionText;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            nameText = (CustomFontview) itemView.findViewById(R.id.nametxt);
            categoryText = (CustomFontview) itemView.findViewById(R.id.cattxt);
            timeText = (CustomFontview) itemView.findViewById(R.id.timetxt);
            definitionText = (CustomFontview) itemView.findViewById(R.id.deftxt);
        }
    }

}
