/*
 * Caches one product row's child views, stored in the row tag for reuse.
 */
package hs.hst.education.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BuyViewHolder{
	ImageView image;
	TextView title;
	ImageView stateButton;
}
