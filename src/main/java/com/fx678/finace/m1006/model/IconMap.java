/*
 * Builds both lookups once per instance from a fixed list of countries; a country name becomes its
 * flag drawable in two steps, name to key, then key to resource id.
 */
package com.fx678.finace.m1006.model;

import java.util.HashMap;
import java.util.Map;

import com.jinshijia.finance.R;

/**
 * Country name -> flag key, and flag key -> flag drawable.
 */
public class IconMap {
	private final Map<String, String> iconCodes = new HashMap<String, String>();
	private final Map<String, Integer> iconResources = new HashMap<String, Integer>();

	public IconMap() {
		add("美国", "us", R.drawable.flag_us);
		add("欧元区", "eu", R.drawable.flag_eu);
		add("英国", "gb", R.drawable.flag_gb);
		add("日本", "jp", R.drawable.flag_jp);
		add("中国", "cn", R.drawable.flag_cn);
		add("德国", "de", R.drawable.flag_de);
		add("澳大利亚", "au", R.drawable.flag_au);
		add("加拿大", "ca", R.drawable.flag_ca);
	}

	/**
	 * Each call fills both maps, so each key added here has an entry in both.
	 */
	private void add(String country, String key, int flag) {
		iconCodes.put(country, key);
		iconResources.put(key, flag);
	}

	public Map<String, String> getIconCodes() {
		return iconCodes;
	}

	public Map<String, Integer> getIconResources() {
		return iconResources;
	}
}
