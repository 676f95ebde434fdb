/*
 * Callback for taps and long presses on a list item, given the pressed view and its position.
 */
package velraria.henshinbelt.krdecade.utils;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
