/*
 * Declares lookups from an integer resource id to a single string or a string array.
 */
package com.selririx.ife;

/**
 * 字符串资源的使用引用方式,统一为于便于管理的方式使用
 */
public interface ResourceService
{
    String String(int id);
    
    String[] getStringArray(int id);
}
