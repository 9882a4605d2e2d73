/*
 * Lists WordHolder entries in previewitem rows, each with a delete icon that removes the entry
 * both from the CatRecordDatabase and from the in-memory list. Row taps and long presses go to the
 * ItemClickListener with the holder's current position, while the delete handler uses the text and
 * position captured when the row was bound.
 */
package com.norvato.wordsearch.Common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.db.CatRecordDatabase;
import app.model.WordHolder;

import com.norvato.wordsearch.R;

import java.util.ArrayList;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder> {

    Context context;
    ArrayList<WordHolder> items;
    ItemClickListener listener;
    /**
     * Opened once per adapter from the constructor's context and used by every row's delete
     * handler.
     */
    CatRecordDatabase store;

    public PreviewAdapter(Context context, ArrayList<WordHolder> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.store = new CatRecordDatabase(context);
    }

    @Override
    public void onBindViewHolder(@NonNull final PreviewViewHolder holder, final int position) {


        holder.text.setText(items.get(position).getText());

        // Captured as final so the click handler below deletes the text this row showed at bind
        // time.
        final String item = items.get(position).getText();


        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The entry's text is the stored item, so the check and the delete both use it.
                Boolean isStored = store.containsItem(item);
                // If the store no longer has the text, the click does nothing, so the list is only
                // changed together with the store.
                if (isStored) {
                    store.deleteByItem(item);
                    // Removes by the bind-time position; notifyDataSetChanged then rebinds every
                    // row, so each handler captures its new position and text again. E.g. deleting
                    // row 1 of 3 makes the old row 2 rebind as row 1.
                    items.remove(position);
                    notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public PreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.previewitem, parent, false);
        final PreviewViewHolder holder = new PreviewViewHolder(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time because recycled holders change positions.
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

    public static class PreviewViewHolder extends RecyclerView.ViewHolder {

        CustomFontview text;
        ImageView deleteButton;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            text = (CustomFontview) itemView.findViewById(R.id.txt_Category);
            deleteButton = (ImageView) itemView.findViewById(R.id.deleteitemSingle);
        }
    }

}
