/*
 * Shows MenuItem objects as RecyclerView rows inflated from item_menu_layout, each with an icon, a
 * title and a text color picked anew every time the row is bound. The adapter keeps the Context it
 * was built with and uses it to start orMisPickskActi whenever any row is tapped, whatever item
 * the row holds. The adapter holds the list reference it was given, so a caller can change that
 * list and then call refresh to redraw every row.
 */
package app.listing;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.RandomColor;

import dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp.orMisPickskActi;

import jittery.astageresina.motherboard.sunshineduration.MenuItem;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private Context context;
    private List<MenuItem> items;

    private int colorIndex;

    public MenuAdapter(Context context, List<MenuItem> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Shows the items now in the list.
     */
    public void refresh() {
        // notifyDataSetChanged rebinds every visible row, so each of them also gets a new random
        // text color.
        notifyDataSetChanged();
    }


    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_menu_layout, parent, false);
        return new MenuViewHolder(view);
    }

    public void applyTextColor(MenuViewHolder holder){
        // This runs on every bind, so a row's color changes whenever it is scrolled back into view
        // or refreshed.
        holder.label.setTextColor(RandomColor.randomColor());
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        MenuItem item = items.get(position);
        // A null entry leaves the holder untouched, so a recycled holder keeps its previous icon,
        // text and color.
        if(item == null){
            return;
        }

        bindItem(holder, item);
        applyTextColor(holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target activity is fixed, and nothing about the tapped item is passed to it.
                context.startActivity(new Intent(context, orMisPickskActi.class));
            }
        });
    }

    public void bindItem(MenuViewHolder holder, MenuItem item){
        holder.icon.setImageResource(item.getIcon());

        // An empty title clears the old text, which a recycled holder may still show.
        if(!TextUtils.isEmpty(item.getTitle())){
            holder.label.setText(item.getTitle());
        } else {
            holder.label.setText("");
        }
    }

    class MenuViewHolder extends RecyclerView.ViewHolder{

        ImageView icon;
        TextView label;

        public MenuViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageView);
            if (itemView != null) {
                colorIndex = itemView.getSolidColor();
            }
            label = itemView.findViewById(R.id.txtTitle);
        }
    }
}
