/*
 * Feeds NamedCount entries into RecyclerView rows inflated from item_ringtone. The framework's
 * onCreateViewHolder and onBindViewHolder hand off to the public createHolder and bindHolder,
 * which build a RingtoneHolder and fill it from the entry at the bound position. The list is kept
 * by reference, so its size and contents are read afresh at every call.
 */
package velraria.henshinbelt.krdecade.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import velraria.henshinbelt.krdecade.R;
import velraria.henshinbelt.krdecade.utils.NamedCount;

/**
 * Shows a grid of NamedCount entries, each drawn as a title plus an image whose resource id is
 * stored in the imageResId field.
 */
public class RingtoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NamedCount> items;

    /**
     * Keeps the title and image views found once per inflated row, and reuses them when the row is
     * recycled for another position.
     */
    public class RingtoneHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView thumbnail;

        public RingtoneHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_grid);
            thumbnail = itemView.findViewById(R.id.img_grid);
        }
    }

    public RingtoneAdapter(List<NamedCount> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place holders for this adapter are made.
        bindHolder((RingtoneHolder) holder, position);
    }

    public void bindHolder(final RingtoneHolder holder, int position) {
        final NamedCount item = this.items.get(position);
        holder.titleText.setText(item.name);
        holder.thumbnail.setImageResource(item.imageResId);
    }
    
    public RingtoneHolder createHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params resolve against
        // the RecyclerView, which then attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtone, parent, false);
        return new RingtoneHolder(itemView);
    }
}
