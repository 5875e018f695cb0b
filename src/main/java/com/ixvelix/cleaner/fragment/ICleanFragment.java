/*
 * Declares setters for RAM usage, a processed count and storage text.
 */
package com.ixvelix.cleaner.fragment;

public interface ICleanFragment
{
    void setUsageRAM(String usageRAM);

    void setProcessed(int processed);

    void setStorage(String storage);
}
