/*
 * Mutable holder of a label, date, value, unit and note, each with a getter and setter; DateView
 * passes it to its data binding.
 */
package com.brinefen.mobile.view.b;

public class ForecastEntry {

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    private String label;
    /**
     * DateView multiplies this by 1000 before formatting, so it holds seconds since the epoch.
     */
    private Long date;
    private String value;
    private String unit;
    private String note;
}
