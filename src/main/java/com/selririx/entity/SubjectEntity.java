package com.selririx.entity;

/**
 * 科目：与课表的系统课程是同一份数据
 */
public class SubjectEntity extends ScheduleSubjectEntity {
}
