/*
 * Binds calendar rows from the owning activity's calendarList, a list of string maps keyed by
 * field name, into recycled list item views. getView looks up each row's child views and resets
 * every text colour to the dark colour. It then changes the colours and the importance icon by the
 * row's Importance value, and fills the texts from the same map. The country flag comes from a
 * two-step lookup through the activity's countryHelper and is hidden when the country has no code.
 * The adapter holds no data of its own, so a replaced calendarList only shows after
 * notifyDataSetChanged.
 */
package com.fx678.finace.m1006.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fx678.finace.view.ViewHolder;
import com.jinshijia.finance.R;

class CalendarAdapter extends BaseAdapter {
	final M1006FA activity;

	CalendarAdapter(M1006FA activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list can be attached before the first load finishes.
		// getView then reads calendarList without a check, relying on getCount having returned a
		// non-zero size.
		return (activity.calendarList != null) ? activity.calendarList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated without a parent, so the layout params of its XML root are not
			// applied.
			convertView = activity.inflater.inflate(R.layout.calendaritem, null);
		}

		TextView country = ViewHolder.get(convertView, R.id.calcountry);
		TextView item = ViewHolder.get(convertView, R.id.calitem);
		TextView importance = ViewHolder.get(convertView, R.id.calimportance);
		TextView lastValue = ViewHolder.get(convertView, R.id.callastvalue);
		TextView prediction = ViewHolder.get(convertView, R.id.calprediction);
		TextView actual = ViewHolder.get(convertView, R.id.calactual);
		TextView time = ViewHolder.get(convertView, R.id.time);
		ImageView importanceIcon = ViewHolder.get(convertView, R.id.img_importance);
		ImageView countryFlag = ViewHolder.get(convertView, R.id.img_country);
		TextView tv_qianzhi = ViewHolder.get(convertView, R.id.tv_qianzhi);
		TextView tv_yuce = ViewHolder.get(convertView, R.id.tv_yuce);
		TextView tv_shiji = ViewHolder.get(convertView, R.id.tv_shiji);

		// All colours are reset first because convertView may be a recycled high-importance row;
		// without this a normal row would keep its red text.
		item.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		tv_qianzhi.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		tv_yuce.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		tv_shiji.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		importance.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		lastValue.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		prediction.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		actual.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		String level = activity.calendarList.get(position).get("Importance");
		// Only the 高 (high) level turns the texts red and uses the l3 icon; 中 and 低 change just
		// the icon.
		if ("高".equals(level)) {
			item.setTextColor(activity.getResources().getColor(R.color.text_color_red_dark));
			importance.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			tv_qianzhi.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			tv_yuce.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			tv_shiji.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			lastValue.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			prediction.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			actual.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			importanceIcon.setBackgroundResource(R.drawable.m1005_l3);
		} else if ("中".equals(level)) {
			importanceIcon.setBackgroundResource(R.drawable.m1005_l2);
		} else if ("低".equals(level)) {
			importanceIcon.setBackgroundResource(R.drawable.m1005_l1);
		}
		country.setText(activity.calendarList.get(position).get("Country"));
		item.setText(activity.calendarList.get(position).get("Item"));
		importance.setText(activity.calendarList.get(position).get("Importance"));
		lastValue.setText(activity.calendarList.get(position).get("LastValue"));
		prediction.setText(activity.calendarList.get(position).get("Prediction"));
		actual.setText(activity.calendarList.get(position).get("Actual"));
		time.setText(activity.calendarList.get(position).get("Time"));
		// country name -> flag key -> flag drawable
		if (activity.countryHelper.getIconCodes().get(activity.calendarList.get(position).get("Country")) != null) {
			countryFlag.setVisibility(View.VISIBLE);
			countryFlag.setImageResource(activity.countryHelper.getIconResources().get(activity.countryHelper.getIconCodes().get(activity.calendarList.get(position).get("Country"))));
		} else {
			countryFlag.setVisibility(View.GONE);
		}

		if (activity.playAnimation) {
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
