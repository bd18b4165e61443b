/*
 * Empty marker interface that declares no methods or constants.
 */
package com.brinefen.mobile.adapter;

public interface ItemMarker {

}
