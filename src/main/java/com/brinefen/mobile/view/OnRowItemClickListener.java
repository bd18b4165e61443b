/*
 * Callbacks for taps in list rows; RowWebcamsArchive calls onArchiveClick with its date and URL
 * tags.
 */
package com.brinefen.mobile.view;

public interface OnRowItemClickListener {
	abstract void onRowItemClick(Integer position, Long id, Long timestamp);
	abstract void onArchiveClick(String date, String url);
}
