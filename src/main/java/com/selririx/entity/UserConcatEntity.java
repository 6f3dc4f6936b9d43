package com.selririx.entity;

/**
 * 联系人：与会话列表的一行是同一份数据
 */
public class UserConcatEntity extends UserContactEntity {
}
