/*
 * Downloads the intraday data and turns each comma-separated line of seven or more fields into a
 * KData. Its time is kept as given and also formatted as HH:mm. Shorter lines, such as blank ones,
 * are skipped. A network failure is rethrown unchecked as IllegalStateException.
 */
package com.fx678.finace.util;

import java.util.ArrayList;
import java.util.List;

import com.fx678.finace.data.KData;

/**
 * Reads the intraday chart of the backend: one point a line, "time,open,high,low,close,average,volume"
 * with the time in seconds.
 */
public class TimeDataParser {

	public List<KData> fetch(String url) {
		String body;
		try {
			body = NetworkUtil.get(url);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		NoticeLoader formatter = new NoticeLoader();
		List<KData> points = new ArrayList<KData>();
		for (String line : body.split("\n")) {
			String[] f = line.trim().split(",");
			if (f.length < 7) {
				continue;
			}
			KData k = new KData();
			k.setK_timeLong(f[0]);
			k.setK_date(formatter.formatTime(f[0]));
			k.setK_open(f[1]);
			k.setK_high(f[2]);
			k.setK_low(f[3]);
			k.setK_close(f[4]);
			k.setK_average(f[5]);
			k.setK_volume(f[6]);
			points.add(k);
		}
		return points;
	}
}
