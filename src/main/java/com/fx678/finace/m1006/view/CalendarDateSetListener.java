/*
 * Handles a date picked in the date dialog by storing the choice on the activity. If the date is
 * one of the first 20 entries of dateList, it checks that day's button in the date bar and
 * returns. Otherwise it clears the bar, shows a toast, and starts a load for the new date.
 */
package com.fx678.finace.m1006.view;

import java.util.Calendar;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

import com.fx678.finace.util.DensityUtil;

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
			if (year == activity.dateList.get(i).get(Calendar.YEAR) && month == activity.dateList.get(i).get(Calendar.MONTH) && dayOfMonth == activity.dateList.get(i).get(Calendar.DAY_OF_MONTH)) {
				activity.dateGroup.check(activity.dateButtonIds[i]);
				activity.dateInBar = true;
				return;
			}
		}
		activity.dateInBar = false;
		activity.dateGroup.clearCheck();
		// The toast sits 60dp below the top.
		Toast toast = Toast.makeText(activity, "日期导航条无法显示，但数据已查询完毕。", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, 0, DensityUtil.dipToPx(activity, 60.0f));
		toast.show();
		// A date equal to currentDate triggers no new load.
		if (!activity.formatDate(activity.selectedYear, activity.selectedMonth, activity.selectedDay).equals(activity.currentDate)) {
			activity.currentDate = activity.formatDate(activity.selectedYear, activity.selectedMonth, activity.selectedDay);
			activity.onDateSelected(activity.currentDate);
			activity.sendMessage(896, activity.currentDate);
		}
	}
}
