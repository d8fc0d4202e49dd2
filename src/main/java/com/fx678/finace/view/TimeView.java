/*
 * Draws an intraday price line scaled symmetrically around the last close. setData replaces the
 * points, addPoint updates or appends the current minute, setDrawParams sets the width in points
 * and the time labels, and setLastClose sets the centre. Nothing is drawn until setInitFlag(true)
 * or while there are no points. Each draw rescans the closes for the largest distance from the
 * last close, which fixes the vertical range.
 */
package com.fx678.finace.view;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.fx678.finace.data.KData;

/**
 * The intraday chart: the closes as a line against the last close, with the session's times
 * (setDrawParams) under it. Nothing is drawn before setInitFlag(true).
 */
public class TimeView extends View {

	private final int decimal;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<KData> points = new ArrayList<KData>();
	private boolean initFlag;
	private float lastClose;
	private int drawCount;
	private String[] labels = {};

	public TimeView(Context context, String exchange, String decimal) {
		super(context);
		// A decimal that does not parse falls back to two places.
		int d = 2;
		try {
			d = Integer.parseInt(decimal);
		} catch (Exception e) {
		}
		this.decimal = d;
		setBackgroundColor(0xFF212121);
		setMinimumHeight(200);
	}

	/** pDraw: the points the session holds across the width; times: "start-middle-end". */
	public void setDrawParams(String code, String pDraw, String times) {
		try {
			drawCount = Integer.parseInt(pDraw);
		} catch (Exception e) {
			drawCount = 0;
		}
		labels = times.split("-");
		invalidate();
	}

	public void setInitFlag(boolean initFlag) {
		this.initFlag = initFlag;
	}

	public void setData(List<KData> data) {
		// Copies the list, so later changes to the caller's list don't reach the chart.
		points = new ArrayList<KData>(data);
		invalidate();
	}

	/** A point of the last point's minute takes its place; a later one is added after it. */
	public void addPoint(KData k) {
		int last = points.size() - 1;
		// Points are matched on their HH:mm label, so a second tick in the same minute replaces
		// the first.
		if (last >= 0 && points.get(last).getK_date().equals(k.getK_date())) {
			points.set(last, k);
		} else {
			points.add(k);
		}
		invalidate();
	}

	public void setLastClose(float lastClose) {
		this.lastClose = lastClose;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!initFlag || points.isEmpty()) {
			return;
		}
		float text = getHeight() / 12f;
		float w = getWidth(), h = getHeight() - text * 1.5f;
		// range starts at 1% of the last close, so a flat line still has a band: with last close
		// 2000 and all closes within 20 of it, the band runs from 1980 to 2020.
		float range = lastClose / 100;
		for (KData k : points) {
			range = Math.max(range, Math.abs(Float.parseFloat(k.getK_close()) - lastClose));
		}
		// Points are spaced for the larger of drawCount and the point count, so a partial session
		// fills only the left part: 241 slots on 480 px give 2 px per point.
		float step = w / Math.max(1, Math.max(drawCount, points.size()) - 1);
		paint.setTextSize(text);
		paint.setColor(Color.GRAY);
		canvas.drawLine(0, h / 2, w, h / 2, paint);
		for (int i = 0; i < labels.length; i++) {
			paint.setTextAlign(i == 0 ? Paint.Align.LEFT : i == labels.length - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
			canvas.drawText(labels[i], labels.length == 1 ? 0 : w * i / (labels.length - 1), getHeight() - text / 3, paint);
		}
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setColor(Color.RED);
		canvas.drawText(String.format("%." + decimal + "f", lastClose + range), 0, text, paint);
		paint.setColor(Color.GREEN);
		canvas.drawText(String.format("%." + decimal + "f", lastClose - range), 0, h - text / 3, paint);
		paint.setColor(Color.YELLOW);
		float px = 0, py = 0;
		for (int i = 0; i < points.size(); i++) {
			float x = i * step;
			float y = h / 2 - (Float.parseFloat(points.get(i).getK_close()) - lastClose) / range * h / 2;
			if (i > 0) {
				canvas.drawLine(px, py, x, y, paint);
			}
			px = x;
			py = y;
		}
	}
}
