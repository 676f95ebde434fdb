/*
 * Gives every RecyclerView item the same pixel margin on all four sides, read once from
 * R.dimen.item_margin at construction, so neighbouring items end up twice that distance apart.
 */
package velraria.henshinbelt.krdecade.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import velraria.henshinbelt.krdecade.R;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }

}
