/*
 * Displays one brush-size image per drawable resource id and tracks which row is selected. A
 * selected_position of -1 turns selection off: images get padding, every row stays fully opaque
 * and taps only call myOnClick. Otherwise a tap calls myOnClick, moves the selection and rebinds
 * all rows so their alpha changes.
 */
package com.welrevel.coloringbook;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.coloringbook.databinding.ItemBrushSizeBinding;

public class BrushSizeAdapter extends RecyclerView.Adapter<BrushSizeAdapter.ViewHolder>
{

    private int selected_position;
    private final int[] mDataset;

    /**
     * Each entry of mDataset is a drawable resource id, and its length sets the item count.
     */
    BrushSizeAdapter(int[] mDataset, int selected_position)
    {
        this.mDataset = mDataset;
        this.selected_position = selected_position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        ItemBrushSizeBinding binding = ItemBrushSizeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        if (selected_position == -1) holder.binding.ivBrushSize.setPadding(10, 10, 10, 10);
        holder.binding.ivBrushSize.setImageResource(mDataset[position]);
        // With selection 2, row 2 shows at alpha 1 and every other row at 0.7.
        if (selected_position != position && selected_position != -1) holder.binding.cvMain.setAlpha(0.7f);
        else holder.binding.cvMain.setAlpha(1f);
        holder.binding.ivBrushSize.setOnClickListener(view ->
        {
            // Runs before the selection moves, so an override still sees the previous
            // selected_position.
            myOnClick(holder.getAbsoluteAdapterPosition());
            if (selected_position != -1)
            {
                selected_position = holder.getAbsoluteAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mDataset.length;
    }

    public void myOnClick(int position)
    {
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        final private ItemBrushSizeBinding binding;

        ViewHolder(ItemBrushSizeBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
