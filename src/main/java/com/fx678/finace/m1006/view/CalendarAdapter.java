package com.fx678.finace.m1006.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fx678.finace.view.ViewHolder;
import com.jinshijia.finance.R;

/**
 * Binds each row of activity.calendarList, a list of maps keyed by field name, to one calendar
 * item view.
 */
class CalendarAdapter extends BaseAdapter {
	final M1006FA activity;

	CalendarAdapter(M1006FA activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows until the first load assigns
		// calendarList.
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
			// Only a fresh row is inflated; a recycled convertView keeps the colours and icon set
			// for whatever row it showed before.
			convertView = activity.inflater.inflate(R.layout.calendaritem, null);
		}

		TextView mCountry = (TextView) ViewHolder.get(convertView, R.id.calcountry);
		TextView mItem = (TextView) ViewHolder.get(convertView, R.id.calitem);
		TextView mImportance = (TextView) ViewHolder.get(convertView, R.id.calimportance);
		TextView mLastValue = (TextView) ViewHolder.get(convertView, R.id.callastvalue);
		TextView mPrediction = (TextView) ViewHolder.get(convertView, R.id.calprediction);
		TextView mActual = (TextView) ViewHolder.get(convertView, R.id.calactual);
		TextView mTime = (TextView) ViewHolder.get(convertView, R.id.time);
		ImageView mImportanceState = (ImageView) ViewHolder.get(convertView, R.id.img_importance);
		ImageView mImg_country = (ImageView) ViewHolder.get(convertView, R.id.img_country);
		TextView tv_qianzhi = (TextView) ViewHolder.get(convertView, R.id.tv_qianzhi);
		TextView tv_yuce = (TextView) ViewHolder.get(convertView, R.id.tv_yuce);
		TextView tv_shiji = (TextView) ViewHolder.get(convertView, R.id.tv_shiji);

		// Every text colour is reset to dark first because a recycled view may still carry the red
		// set for a high-importance row; without the reset that red would leak onto other rows.
		mItem.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		tv_qianzhi.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		tv_yuce.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		tv_shiji.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		mImportance.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		mLastValue.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		mPrediction.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		mActual.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		String mimportance = activity.calendarList.get(position).get("Importance");
		// Only "高" turns the texts red and uses the l3 icon; "中" and "低" change only the icon, and
		// any other value leaves the icon background as the view already had it.
		if ("高".equals(mimportance)) {
			mItem.setTextColor(activity.getResources().getColor(R.color.text_color_red_dark));
			mImportance.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			tv_qianzhi.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			tv_yuce.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			tv_shiji.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			mLastValue.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			mPrediction.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			mActual.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			mImportanceState.setBackgroundResource(R.drawable.m1005_l3);
		} else if ("中".equals(mimportance)) {
			mImportanceState.setBackgroundResource(R.drawable.m1005_l2);
		} else if ("低".equals(mimportance)) {
			mImportanceState.setBackgroundResource(R.drawable.m1005_l1);
		}
		mCountry.setText(activity.calendarList.get(position).get("Country"));
		mItem.setText(activity.calendarList.get(position).get("Item"));
		mImportance.setText(activity.calendarList.get(position).get("Importance"));
		mLastValue.setText(activity.calendarList.get(position).get("LastValue"));
		mPrediction.setText(activity.calendarList.get(position).get("Prediction"));
		mActual.setText(activity.calendarList.get(position).get("Actual"));
		mTime.setText(activity.calendarList.get(position).get("Time"));
		// country name -> flag key -> flag drawable
		if (activity.countryHelper.getIconCodes().get(activity.calendarList.get(position).get("Country")) != null) {
			// The flag is shown only when the country name has a key; otherwise it is set to GONE
			// so the row does not reserve space for it.
			mImg_country.setVisibility(View.VISIBLE);
			mImg_country.setImageResource(activity.countryHelper.getIconResources().get(activity.countryHelper.getIconCodes().get(activity.calendarList.get(position).get("Country"))));
		} else {
			mImg_country.setVisibility(View.GONE);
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
