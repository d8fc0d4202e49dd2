/*
 * Feeds a ListView of tick rows from the owner fragment's fenbiList, where each entry is a map of
 * strings keyed "time", "fprice", "fvolume" and "UpDown". Each row colours the price by the sign
 * of "UpDown". The volume shown is this row's "fvolume" minus the next row's. The last row and
 * rows where either value is empty show the raw "fvolume" instead.
 */
package com.fx678.finace.fragments;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fx678.finace.view.ViewHolder;
import com.jinshijia.finance.R;

class FenbiAdapter extends BaseAdapter {
    final FenbiFragment owner;

    FenbiAdapter(FenbiFragment fragment) {
        this.owner = fragment;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public int getCount() {
        // A null list gives zero rows, so the list shows empty rather than failing.
        return this.owner.fenbiList != null ? this.owner.fenbiList.size() : 0;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0L;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Only new views are inflated; a recycled view keeps its child TextViews, which
            // ViewHolder.get looks up by id.
            view = this.owner.inflater.inflate(R.layout.fenbiitem, null);
        }

        TextView time = ViewHolder.get(view, R.id.fenbi_time);
        TextView fbprice = ViewHolder.get(view, R.id.fenbi_price);
        TextView fbvolume = ViewHolder.get(view, R.id.fenbi_volume);
        // Resetting to white first matters because a recycled view still carries the previous
        // row's colour.
        fbprice.setTextColor(Color.WHITE);
        // Float.parseFloat throws if "UpDown" is missing or not a number. Example: "-0.5" gives
        // green, "0.3" gives red, "0" stays white.
        float updown = Float.parseFloat(this.owner.fenbiList.get(position).get("UpDown"));
        if (updown != 0.0F) {
            if (updown < 0.0F) {
                fbprice.setTextColor(Color.GREEN);
            } else {
                fbprice.setTextColor(Color.RED);
            }
        } else {
            fbprice.setTextColor(Color.WHITE);
        }

        // The last row has no following row to subtract, so its volume is shown as stored.
        if (position == this.owner.fenbiList.size() - 1) {
            time.setText(this.owner.fenbiList.get(position).get("time"));
            fbprice.setText(this.owner.fenbiList.get(position).get("fprice"));
            fbvolume.setText(this.owner.fenbiList.get(position).get("fvolume"));
        } else {
            time.setText(this.owner.fenbiList.get(position).get("time"));
            fbprice.setText(this.owner.fenbiList.get(position).get("fprice"));
            // Example: this row "1500" and the next row "1200" gives "300". Integer.parseInt
            // throws on any non-empty value that is not a whole number.
            if (!this.owner.fenbiList.get(position).get("fvolume").equals("") && !this.owner.fenbiList.get(position + 1).get("fvolume").equals("")) {
                fbvolume.setText(String.valueOf(Integer.parseInt(this.owner.fenbiList.get(position).get("fvolume")) - Integer.parseInt(this.owner.fenbiList.get(position + 1).get("fvolume"))));
            } else {
                fbvolume.setText(this.owner.fenbiList.get(position).get("fvolume"));
            }
        }

        return view;
    }
}
