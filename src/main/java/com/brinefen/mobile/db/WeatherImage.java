/*
 * Plain mutable holder for a symbol string and two URL strings, a normal and a blurred one, with
 * no behaviour beyond its getters and setters.
 */
package com.brinefen.mobile.db;

/**
 * Image URLs of one weather symbol; the symbol is the key.
 */
public class WeatherImage {
    private String symbol;
    private String url;
    private String urlBlurred;

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public WeatherImage() {
    }

    public WeatherImage(String symbol, String url, String urlBlurred) {
        this.symbol = symbol;
        this.url = url;
        this.urlBlurred = urlBlurred;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlBlurred() {
        return urlBlurred;
    }

    public void setUrlBlurred(String urlBlurred) {
        this.urlBlurred = urlBlurred;
    }
}
