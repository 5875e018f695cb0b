/*
 * Holds four values as plain properties with no logic: RAM usage, storage used and unistallApp as
 * strings, and a processed count as an int. Each getter returns what its setter last stored, or
 * null or 0 before any call.
 */
package com.ixvelix.cleaner.bean;

public class BeanInfo
{
    private String usageRAM;
    private int processed;
    private String storageUsed;
    private String unistallApp;

    public String getUsageRAM()
    {
        return usageRAM;
    }

    public void setUsageRAM(String usageRAM)
    {
        this.usageRAM = usageRAM;
    }

    public int getProcessed()
    {
        return processed;
    }

    public void setProcessed(int processed)
    {
        this.processed = processed;
    }

    public String getStorageUsed()
    {
        return storageUsed;
    }

    public void setStorageUsed(String storageUsed)
    {
        this.storageUsed = storageUsed;
    }

    public String getUnistallApp()
    {
        return unistallApp;
    }

    public void setUnistallApp(String unistallApp)
    {
        this.unistallApp = unistallApp;
    }


}
