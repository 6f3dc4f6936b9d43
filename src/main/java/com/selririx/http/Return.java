package com.selririx.http;

/**
 * HTTP请求消息基类
 */
public class Return {
}
