/*
 * Binds a list of NamedCount entries to rows inflated from item_privacy, each showing the entry's
 * name and the drawable whose resource id it carries. The framework calls onCreateViewHolder and
 * onBindViewHolder, which pass the work to createHolder and bindHolder. The adapter keeps the
 * constructor's list and reads it on each call.
 */
package velraria.henshinbelt.krdecade.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.master.glideimageview.GlideImageView;

import java.util.List;

import velraria.henshinbelt.krdecade.R;
import velraria.henshinbelt.krdecade.utils.NamedCount;

public class PrivacyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NamedCount> items;

    public class PrivacyHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        /**
         * Although this is a GlideImageView, bindHolder only ever gives it a local resource id,
         * never a URL.
         */
        public GlideImageView thumbnail;

        public PrivacyHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_grid);
            thumbnail = itemView.findViewById(R.id.img_grid);
        }
    }

    public PrivacyAdapter(List<NamedCount> items) {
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
        // The cast holds because every holder this adapter hands out comes from createHolder.
        bindHolder((PrivacyHolder) holder, position);
    }

    public void bindHolder(final PrivacyHolder holder, int position) {
        final NamedCount item = this.items.get(position);
        holder.titleText.setText(item.name);
        // The image comes straight from app resources, so the row is complete as soon as binding
        // returns.
        holder.thumbnail.setImageResource(item.imageResId);
    }

    public PrivacyHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_privacy, parent, false);
        return new PrivacyHolder(itemView);
    }
}
