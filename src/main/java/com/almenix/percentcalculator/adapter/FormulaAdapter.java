/*
 * Shows a list of formula entries, each a label and an image taken from two parallel arrays at the
 * same index. Clicks on an entry's button go to a caller-supplied listener as the row's adapter
 * position. Each holder inflates one row layout and wires its button to the listener once, when it
 * is created, so binding only swaps the text and the image.
 */
package com.almenix.percentcalculator.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almenix.percentcalculator.R;

public class FormulaAdapter extends RecyclerView.Adapter<FormulaAdapter.MyViewHolder>{
    /**
     * Indexed together with drawables, which must hold at least as many entries, because the item
     * count comes from this array alone.
     */
    private String[] names;
    private int[] drawables;
    private OnItemClickListener mListener;
    public interface OnItemClickListener
    {
        void onItemClick(int position);
    }


    public FormulaAdapter(String[] names, int[] drawables,OnItemClickListener onItemClickListener) {
        this.names=names;
        this.drawables=drawables;
        this.mListener=onItemClickListener;

    }


    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        ImageView itemImage;
        TextView itemName;
        Button itemButton;

        /**
         * The click handler reads the position at click time, not at creation, so a recycled
         * holder reports whichever row it is showing now.
         */
        public MyViewHolder(@NonNull View itemView,OnItemClickListener onItemClickListener) {
            super(itemView);
            itemImage=itemView.findViewById(R.id.ivImage);
            itemName=itemView.findViewById(R.id.tvName);
            itemButton=itemView.findViewById(R.id.btnSeeFormula);
            itemButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_formula,parent,false);
        MyViewHolder viewHolder=new MyViewHolder(view,mListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.itemName.setText(names[position]);
        holder.itemImage.setImageResource(drawables[position]);

    }

    @Override
    public int getItemCount() {
        return names.length;
    }


}
