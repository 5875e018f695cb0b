/*
 * Callback through which battery readings arrive as a map of values.
 */
package com.ixvelix.cleaner.fragment;

import java.util.Map;

public interface IBatteryType
{
    void BatteryTypeChange(Map map);
}
