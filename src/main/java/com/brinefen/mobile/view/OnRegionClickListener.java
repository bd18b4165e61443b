package com.brinefen.mobile.view;

/**
 * Click callbacks for region list rows.
 */
public interface OnRegionClickListener {
	void onRegionClick(Integer position, Long id, Long parentId);
	void onLinkClick(String url, String name);
}
