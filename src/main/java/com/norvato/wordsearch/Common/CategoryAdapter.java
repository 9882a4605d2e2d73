/*
 * Fills a RecyclerView with category rows inflated from category_list, each showing an item's
 * title and image resource. Row clicks and long clicks go to the ItemClickListener with the
 * holder's current adapter position, so the listener decides what a category tap does. A
 * SettingsStore read on each bind can swap the label at one fixed position for a custom title.
 */
package com.norvato.wordsearch.Common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CategoryItem;

import com.norvato.wordsearch.R;

import java.util.List;

/**
 * Binds CategoryItem items: the title as the label and the image id as the icon.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    Context context;
    List<CategoryItem> items;
    ItemClickListener listener;
    /**
     * Created once from the constructor's context and queried on every bind, so changes to the
     * unlock flag or custom title appear the next time a row is rebound.
     */
    SettingsStore settings;

    public CategoryAdapter(Context context, List<CategoryItem> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        settings = new SettingsStore(context);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {

        // With unlock set, position 35 shows the custom title from settings instead of that item's
        // title; every other position, and every position when unlock is off, uses the item's own
        // title.
        if (settings.getUnlock()){
            if (position == 35){
                holder.text.setText(settings.getCustomTitle());
            } else {
                holder.text.setText(items.get(position).getTitle());
            }
        }else {
            holder.text.setText(items.get(position).getTitle());
        }

        holder.icon.setImageResource(items.get(position).getImageId());

        holder.text.setTextSize(16);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.category_list,parent,false);
        final CategoryViewHolder holder = new CategoryViewHolder(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time, not captured at creation,
                // because one holder is rebound to many positions as rows are recycled.
                listener.onItemClick(v,holder.getPosition());
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(v,holder.getPosition());
                return true;
            }
        });
        return holder;
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        CustomFontview text;
        public CategoryViewHolder(View itemView){
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.Catagoryicon);
            text = (CustomFontview) itemView.findViewById(R.id.txt_Catagory);
        }
    }

}
