package com.ixvelix.cleaner.bean;

/**
 * An entry of ClearnUtil's process list; it holds nothing yet.
 */
public class ProcessInfo
{
}
