package com.ixvelix.cleaner;

/**
 * Receives the row that UninstallAdapter reports as selected.
 */
public interface Position {
    void getpostion(int position);
}
