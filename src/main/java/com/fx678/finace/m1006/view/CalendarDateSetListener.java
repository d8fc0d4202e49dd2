package com.fx678.finace.m1006.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.fx678.finace.util.DensityUtil;

/**
 * Handles a date picked in the dialog: it either selects the matching date-bar button or reloads
 * for a date the bar does not show.
 */
class CalendarDateSetListener implements DatePickerDialog.OnDateSetListener {
	final M1006FA activity;

	CalendarDateSetListener(M1006FA activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
		activity.selectedYear = year;
		activity.selectedMonth = month;
		activity.selectedDay = dayOfMonth;
		// select the matching day in the date bar, if it is shown there
		for (int i = 0; i < 20; ++i) {
			if (year == activity.dateList.get(i).get(1) && month == activity.dateList.get(i).get(2) && dayOfMonth == activity.dateList.get(i).get(5)) {
				activity.dateGroup.check(activity.dateButtonIds[i]);
				activity.dateInBar = true;
				return;
			}
		}
		activity.dateInBar = false;
		activity.dateGroup.clearCheck();
		// Duration 1 is Toast.LENGTH_LONG and gravity 48 is Gravity.TOP, so the toast sits 60dp
		// below the top.
		Toast mToast = Toast.makeText(activity, "日期导航条无法显示，但数据已查询完毕。", 1);
		mToast.setGravity(48, 0, DensityUtil.dipToPx(activity, 60.0f));
		mToast.show();
		// Reloads only when the formatted date differs from currentDate, so picking the same date
		// again sends nothing.
		if (!activity.formatDate(activity.selectedYear, activity.selectedMonth, activity.selectedDay).equals(activity.currentDate)) {
			activity.currentDate = activity.formatDate(activity.selectedYear, activity.selectedMonth, activity.selectedDay);
			activity.onDateSelected(activity.currentDate);
			activity.sendMessage(896, activity.currentDate);
		}
	}
}
