/*
 * Shows a financial calendar one day at a time. onCreate builds a radio bar of 20 days, from ten
 * days before today to nine after, and checks today, which through onCheckedChanged sets the
 * selected date and title and sends message 896. The handler runs a CalendarLoadTask for 896; 902
 * moves calendarResult into calendarList and refreshes the adapter, while 900 drops the result and
 * shows a toast. Pull-to-refresh reloads currentDate, and the date picker reports to a
 * CalendarDateSetListener.
 */
package com.fx678.finace.m1006.view;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fx678.finace.m1006.model.CalendarLoader;
import com.fx678.finace.m1006.model.IconMap;
import com.jinshijia.finance.R;

/**
 * 财经日历: a bar of 20 days around today, a date picker, and the chosen day's events.
 */
public class M1006FA extends FragmentActivity implements RadioGroup.OnCheckedChangeListener,
		SwipeRefreshLayout.OnRefreshListener {

	List<Map<String, String>> calendarList;
	/**
	 * Holds a loaded result until message 902 copies it into calendarList.
	 */
	List<Map<String, String>> calendarResult;
	final List<Calendar> dateList = new ArrayList<Calendar>();
	/**
	 * Ids generated at run time; index i matches day i of dateList, and index 10 is today.
	 */
	final int[] dateButtonIds = new int[20];
	RadioGroup dateGroup;
	/**
	 * Set whenever a bar button picks the date.
	 */
	boolean dateInBar;
	boolean playAnimation;
	int selectedYear;
	int selectedMonth;
	int selectedDay;
	String currentDate;
	LayoutInflater inflater;
	final IconMap countryHelper = new IconMap();
	final CalendarLoader dataLoader = new CalendarLoader();
	SwipeRefreshLayout refreshLayout;
	View contentView;
	private TextView dateTitle;
	private CalendarAdapter adapter;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 896:
				new CalendarLoadTask(M1006FA.this).execute((String) msg.obj);
				break;
			case 900:
				calendarResult = null;
				Toast.makeText(M1006FA.this, R.string.calendar_load_failed, Toast.LENGTH_SHORT).show();
				break;
			case 902:
				calendarList = calendarResult;
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m1006_f);
		inflater = LayoutInflater.from(this);
		dateTitle = (TextView) findViewById(R.id.date_title);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
		refreshLayout.setOnRefreshListener(this);
		ListView list = (ListView) findViewById(R.id.calendar_list);
		contentView = list;
		adapter = new CalendarAdapter(this);
		list.setAdapter(adapter);
		findViewById(R.id.pick_date).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the parent activity as the dialog's context when this activity is hosted
				// inside one.
				new DatePickerDialog(getParent() == null ? M1006FA.this : getParent(),
						new CalendarDateSetListener(M1006FA.this), selectedYear, selectedMonth, selectedDay).show();
			}
		});

		dateGroup = (RadioGroup) findViewById(R.id.date_group);
		SimpleDateFormat label = new SimpleDateFormat("MM-dd\nEEE", Locale.CHINA);
		for (int i = 0; i < 20; i++) {
			Calendar day = Calendar.getInstance();
			// Offsets i - 10 give days -10 to +9, e.g. i = 0 is ten days ago and i = 10 is today;
			// a new Calendar per day keeps each entry separate.
			day.add(Calendar.DAY_OF_MONTH, i - 10);
			dateList.add(day);
			RadioButton button = (RadioButton) inflater.inflate(R.layout.calendar_date, dateGroup, false);
			dateButtonIds[i] = View.generateViewId();
			button.setId(dateButtonIds[i]);
			button.setText(label.format(day.getTime()));
			dateGroup.addView(button);
		}
		dateGroup.setOnCheckedChangeListener(this);
		// The listener is already set, so checking today fires onCheckedChanged and loads today's
		// events at startup.
		dateGroup.check(dateButtonIds[10]);
		final View today = findViewById(dateButtonIds[10]);
		final HorizontalScrollView bar = (HorizontalScrollView) findViewById(R.id.date_bar);
		// Posted so the scroll runs after layout, when today's getLeft is known.
		bar.post(new Runnable() {
			@Override
			public void run() {
				bar.scrollTo(today.getLeft(), 0);
			}
		});
	}

	/** RadioGroup also calls this with the id of a button it unchecks: only a checked one counts. */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < 20; i++) {
			if (dateButtonIds[i] == checkedId && ((RadioButton) group.findViewById(checkedId)).isChecked()) {
				selectedYear = dateList.get(i).get(Calendar.YEAR);
				selectedMonth = dateList.get(i).get(Calendar.MONTH);
				selectedDay = dateList.get(i).get(Calendar.DAY_OF_MONTH);
				dateInBar = true;
				String date = formatDate(selectedYear, selectedMonth, selectedDay);
				// Reloads only when the day differs from the one shown, so picking the same day
				// again sends no second 896.
				if (!date.equals(currentDate)) {
					currentDate = date;
					onDateSelected(date);
					sendMessage(896, date);
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		// Loads directly instead of through message 896, and leaves currentDate unchanged.
		new CalendarLoadTask(this).execute(currentDate);
	}

	/** month counts from 0, as Calendar and DatePicker give it. */
	String formatDate(int year, int month, int day) {
		// Locale.US keeps the digits ASCII whatever the device locale is.
		return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
	}

	void onDateSelected(String date) {
		dateTitle.setText(date);
	}

	void sendMessage(int what, Object obj) {
		handler.obtainMessage(what, obj).sendToTarget();
	}

	void sendEmptyMessage(int what) {
		handler.sendEmptyMessage(what);
	}
}
