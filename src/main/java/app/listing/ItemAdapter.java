/*
 * Binds a list of ListItem objects to RecyclerView rows inflated from item_listing, each showing
 * an icon resource and a title. onCreateViewHolder inflates a row, and ItemViewHolder looks up its
 * icon and label views once. onBindViewHolder then fills those views through bindItem and attaches
 * a click handler through bindClickListener. A click is reported as the row's position to an
 * ItemClickListener, which is supplied separately through setListener.
 */
package app.listing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.ItemClickListener;
import jittery.astageresina.motherboard.sunshineduration.ListItem;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder>{


    private List<ListItem> items;
    /**
     * Null until setListener is called, so clicks before that are ignored.
     */
    private ItemClickListener listener;


    public ItemAdapter(Context context, List<ListItem> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        return items == null ? 0 : items.size();
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_listing, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * The position is captured when the row is bound, so the listener receives the index the row
     * had at its last bind.
     */
    public void bindClickListener(ItemViewHolder holder, final int position){
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ListItem item = items.get(position);
        // A null entry leaves the holder untouched, so a recycled holder keeps whatever it showed
        // before.
        if(item == null){
            return;
        }

        bindItem(holder, item);
        bindClickListener(holder, position);
    }

    public void bindItem(ItemViewHolder holder, ListItem item){
        holder.icon.setImageResource(item.getIcon());
        holder.label.setText(item.getTitle());
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        ImageView icon;
        TextView label;

        public ItemViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.icon);
            label = itemView.findViewById(R.id.label);
        }
    }
}
