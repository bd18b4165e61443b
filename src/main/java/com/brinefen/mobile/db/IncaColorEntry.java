/*
 * Holds one colour table entry as a nullable integer value, a colour string and a label. The class
 * annotation makes Jackson build instances through IncaColorTableDeserializer rather than by
 * matching JSON properties to these setters.
 */
package com.brinefen.mobile.db;

import com.brinefen.mobile.db.deserializers.IncaColorTableDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(using = IncaColorTableDeserializer.class)
public class IncaColorEntry {
    /**
     * Integer, so it can be null, and unboxing it needs a null check first.
     */
    private Integer value;
    private String color;
    private String label;

    public IncaColorEntry() {
    }

    public IncaColorEntry(Integer value, String color, String label) {
        this.value = value;
        this.color = color;
        this.label = label;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
