/*
 * Shows drawable-resource thumbnails through Picasso, keeping the first freeCount items unlocked
 * and locking the rest unless ColoringBook reports a purchase. Element 0 of position_list is the
 * shared selected index; the list is held by reference, so changes made here are seen by the
 * caller that passed it. Tapping the selected item calls textToSpeech. Tapping any other item
 * calls myOnClick, moves the selection only if that item is free or the app is purchased, and then
 * rebinds every item. myOnClick and textToSpeech do nothing here, so callers override them.
 */
package com.welrevel.coloringbook;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.coloringbook.databinding.ItemDrawingImagesBinding;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {
    /**
     * Drawable resource ids, where 0 stands for an item with no image.
     */
    private final List<Integer> mDataset;
    /**
     * Only index 0 is read or written, so the list must contain at least one element.
     */
    private final List<Integer> position_list;
    private final int freeCount;
    private final Context context;
    ImagesAdapter(Context context, List<Integer> mDataset, List<Integer> position_list, int freeCount) {
        this.context = context;
        this.mDataset = mDataset;
        this.position_list = position_list;
        this.freeCount = freeCount;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDrawingImagesBinding binding = ItemDrawingImagesBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A resource id of 0 loads nothing and empties a view recycled from another item.
        if (mDataset.get(position) != 0) {
            Picasso.get().load(mDataset.get(position)).resize(200,200).centerInside().into(holder.binding.ivImage);
        } else {
            Picasso.get().cancelRequest(holder.binding.ivImage);
            holder.binding.ivImage.setImageDrawable(null);
        }
        // The selected item is highlighted only when it is free or the app is purchased, so a
        // locked selection stays transparent.
        if (position_list.get(0) == position && position < freeCount) {
            holder.binding.rlMain.setBackgroundColor(ContextCompat.getColor(context, R.color.gray));
        }else if(ColoringBook.getInstance().isPurchased
        && position_list.get(0) == position){
            holder.binding.rlMain.setBackgroundColor(ContextCompat.getColor(context, R.color.gray));
        } else {
            holder.binding.rlMain.setBackgroundColor(Color.TRANSPARENT);
        }

        // The lock overlay shows only for items at or beyond freeCount while no purchase is
        // recorded.
        if (position < freeCount) {
            holder.binding.clLock.setVisibility(View.GONE);
        } else {
            if (ColoringBook.getInstance().isPurchased) {
                holder.binding.clLock.setVisibility(View.GONE);
            }else {
                holder.binding.clLock.setVisibility(View.VISIBLE);
            }
        }
        holder.binding.ivImage.setOnClickListener(view -> {

            // Positions are read at click time through the holder, not taken from the bound
            // position.
            if (position_list.get(0) == holder.getAbsoluteAdapterPosition()) {
                textToSpeech(holder.getAbsoluteAdapterPosition());
            }

            if (position_list.get(0) != holder.getAbsoluteAdapterPosition()) {
                // myOnClick runs even for a locked item, before the selection check below.
                myOnClick(holder.getAbsoluteAdapterPosition());
                if (ColoringBook.getInstance().isPurchased) {
                    position_list.set(0, holder.getAbsoluteAdapterPosition());
                } else {
                    if (position < freeCount) {
                        position_list.set(0, holder.getAbsoluteAdapterPosition());
                    } else {
                        // For a locked item while unpurchased, the selection is written back
                        // unchanged.
                        int num = position_list.get(0);
                        position_list.set(0, num);
                    }
                }
                // A full rebind updates both the old and the new highlight.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void myOnClick(int position) {

    }

    public void textToSpeech(int position) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder{

         private final ItemDrawingImagesBinding binding;

        ViewHolder(ItemDrawingImagesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
