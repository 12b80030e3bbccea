/*
 * Binds an array of drawable resource ids to RecyclerView rows, one per row in order, each row
 * being an ImageView built in code with no layout file.
 */
package com.cyvanix.taraftartesti.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows one team logo per row of the team picker.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    /**
     * The array is kept as passed, not copied, so changes made to it later show up on the next
     * bind.
     */
    private Integer[] teams;
    private Context context;

    public MyAdapter(Integer[] teams, Context context) {
        this.teams = teams;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;

        public ViewHolder(ImageView logo) {
            super(logo);
            this.logo = logo;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView logo = new ImageView(context);
        // Rows take the full width and the height of their image; StartTest checks that each
        // laid-out row is taller than zero.
        logo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(logo);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The entry is unboxed here, and position indexes the array directly, so the row count and
        // the array must agree.
        holder.logo.setImageResource(teams[position]);
    }

    @Override
    public int getItemCount() {
        return teams.length;
    }
}
