/*
 * Lays out the home list by position alone and reads all its data from the owning A1001HomeNewsF.
 * From the top, the list holds two header rows, the notice rows, a top-news placeholder, the
 * top-news rows, an events placeholder and the event rows. The section boundaries come from the
 * owner's headerCount, noticeEnd and topnewsEnd, which NewsLoadTask sets, and every click listener
 * is given the row position.
 */
package com.fx678.finace.a1001.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fx678.finace.view.ViewHolder;
import com.jinshijia.finance.R;

class NewsListAdapter extends BaseAdapter {
	final A1001HomeNewsF owner;
	public NewsListAdapter(A1001HomeNewsF owner) {
		this.owner = owner;
	}

	/** Set icon image according to the icon code */
	private void setIcon(ImageView icon, String iconCode) {
		// Code "0" or an unknown code hides the icon; a known code with no drawable leaves
		// visibility as the layout inflated it.
		if (owner.iconMap.getIconCodes().get(iconCode) != null && !"0".equals(iconCode)) {
			if (owner.iconMap.getIconResources().get(owner.iconMap.getIconCodes().get(iconCode)) != null) {
				icon.setVisibility(View.VISIBLE);
				icon.setImageResource(owner.iconMap.getIconResources().get(owner.iconMap.getIconCodes().get(iconCode)));
			}
		} else {
			icon.setVisibility(View.GONE);
		}
	}

	private void setTextOrHide(TextView txt, String content) {
		// A "-" value means there is no text, so the view is hidden instead.
		if ("-".equals(content)) {
			txt.setVisibility(View.GONE);
		} else {
			txt.setText(content);
			txt.setVisibility(View.VISIBLE);
		}

	}
	
	@Override
	public int getCount() {
		// Two header rows on top of itemCount, which already counts the two placeholder rows;
		// itemCount 8 gives 10 rows.
		return owner.itemCount + 2;
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and ignores convertView, so no state from a recycled row
		// carries over.
		if (position == 0) {
			convertView = owner.inflater.inflate(R.layout.home_fragment, null);
		} else if (position == 1) {
			convertView = owner.inflater.inflate(R.layout.homeviewflipper,
					null);
			ViewHolder.get(convertView, R.id.vf).setOnClickListener(new TopNewsClickListener(this, position));
		} else if (position > owner.headerCount - 1
				&& position < owner.noticeEnd - 1) {
			// Notice rows run from 2 to noticeEnd - 2, which is row 2 alone when noticeEnd is 4;
			// every notice row shows the single title fetched by NoticeLoadTask.
			convertView = owner.inflater.inflate(R.layout.home_notice, null);
			TextView noticeTitle = ViewHolder.get(convertView,
					R.id.notice_title);
			noticeTitle.setText(owner.noticeTitle);
			noticeTitle.setOnClickListener(new NoticeClickListener(this, position));
		} else if (position == owner.noticeEnd - 1) {
			convertView = owner.inflater.inflate(R.layout.home_topnews_place,
					null);
			ViewHolder.get(convertView, R.id.ad_topnews).setOnClickListener(new TopNewsClickListener(this, position));
		} else if (position > owner.noticeEnd - 1
				&& position < owner.topnewsEnd - 1) {
			convertView = owner.inflater.inflate(R.layout.home_topnews, null);

			TextView title = ViewHolder.get(convertView, R.id.title);
			// Top-news rows start at noticeEnd, so position - noticeEnd is the list index; with
			// noticeEnd 4, rows 4 and 5 map to items 0 and 1.
			title.setText(owner.newsData.getTopNews().get(position - owner.noticeEnd).getTitle());
			TextView time = ViewHolder.get(convertView, R.id.public_date);
			time.setText(owner.newsData.getTopNews().get(position - owner.noticeEnd).getTime());
			ImageView image = ViewHolder.get(convertView, R.id.img);
			owner.loadImage(owner.newsData.getTopNews()
					.get(position - owner.noticeEnd).getImage(), image,
					R.drawable.newslist_img_default);
			RelativeLayout layout = ViewHolder.get(convertView,
					R.id.layout_topnews);
			layout.setOnClickListener(new TopNewsClickListener(this, position));

		} else if (position == owner.topnewsEnd - 1) {
			convertView = owner.inflater.inflate(R.layout.home_remind_place, null);

			TextView title = ViewHolder.get(convertView, R.id.remind_title);
			// The placeholder at topnewsEnd - 1 heads the event rows, and its title depends on
			// whether any events exist.
			if (owner.newsData.getEvents().size() == 0) {
				title.setText("今日无提醒");
			} else {
				title.setText("今日提醒");
			}

			TextView advert = ViewHolder.get(convertView, R.id.ad_remind);
			advert.setText(owner.advTitleT3);
			advert.setOnClickListener(new RemindClickListener(this, position));
		} else if (position > owner.topnewsEnd - 1) {
			convertView = owner.inflater.inflate(R.layout.home_remind, null);

			TextView time = ViewHolder.get(convertView, R.id.time);
			ImageView country = ViewHolder.get(convertView, R.id.country);
			TextView content = ViewHolder.get(convertView, R.id.content);
			// Event rows follow the placeholder, so position - topnewsEnd indexes getEvents; with
			// topnewsEnd 7, rows 7 to 9 map to events 0 to 2.
			setTextOrHide(time, owner.newsData.getEvents().get(position - owner.topnewsEnd).getTime());
			setIcon(country, owner.newsData.getEvents().get(position - owner.topnewsEnd).getCountry());
			content.setText(owner.newsData.getEvents().get(position - owner.topnewsEnd).getContent());
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
