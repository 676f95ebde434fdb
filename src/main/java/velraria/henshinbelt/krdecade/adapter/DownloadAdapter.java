/*
 * Binds a list of ItemInfo entries to RecyclerView rows. onCreateViewHolder inflates item_download
 * through createHolder, and onBindViewHolder casts the holder to DownloadHolder and fills it
 * through bindHolder. Each row shows a title, a version line and a thumbnail that Picasso fetches
 * from the item's photoUrl and passes through ImageTransformation. The list given at construction
 * is read again on every count and bind, so after changing it the caller has to notify the adapter
 * before the rows match.
 */
package velraria.henshinbelt.krdecade.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import velraria.henshinbelt.krdecade.R;
import velraria.henshinbelt.krdecade.utils.ItemInfo;
import velraria.henshinbelt.krdecade.utils.ImageTransformation;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ItemInfo> items;
    Activity activity;

    /**
     * Finds the row's four child views once per inflated row, so a recycled row can be rebound
     * without looking them up again.
     */
    public class DownloadHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView versionText;
        public TextView dateText;
        public ImageView thumbnail;

        public DownloadHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            versionText = itemView.findViewById(R.id.tv_version);
            dateText = itemView.findViewById(R.id.tv_date);
            thumbnail = itemView.findViewById(R.id.img_grid);
        }
    }

    /**
     * The list is kept by reference; the activity is what Picasso loads the thumbnails with.
     */
    public DownloadAdapter(Activity activity, List<ItemInfo> items) {
        this.items = items;
        this.activity = activity;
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
        // The cast holds because createHolder is the only source of holders here, and viewType is
        // never used to pick a different row kind.
        bindHolder((DownloadHolder) holder, position);
    }

    public void bindHolder(final DownloadHolder holder, int position) {
        final ItemInfo item = this.items.get(position);
        holder.titleText.setText(item.title);
        // The prefix is joined to the raw field, so an item whose version is 2 reads "version 2".
        holder.versionText.setText("version " + item.version);
        // The text is set and then hidden, so the update date never shows in the row.
        holder.dateText.setText(item.dateUpdate);
        holder.dateText.setVisibility(View.GONE);

        // The launcher icon stands in while the photo loads and when it fails.
        Picasso.with(activity)
                .load(item.photoUrl)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .transform(new ImageTransformation())
                .into(holder.thumbnail);
    }

    public DownloadHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's size params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
        return new DownloadHolder(itemView);
    }
}
