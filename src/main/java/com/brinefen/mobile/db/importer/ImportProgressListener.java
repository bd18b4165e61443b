/*
 * Receives the elapsed import time once parsing ends, either through onProgress or through one
 * error callback.
 */
package com.brinefen.mobile.db.importer;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * Interface für Fortschritt/Fehlermeldungen des Datenimports
 */
public interface ImportProgressListener {
    void onProgress(float elapsed);

    void onParseError(JsonParseException error, float elapsed);

    void onIoError(IOException e, float elapsed);
}
