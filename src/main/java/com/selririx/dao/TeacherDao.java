package com.selririx.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selririx.constant.Const;
import com.selririx.entity.SearchEntity;
import com.selririx.entity.SubjectEntity;
import com.selririx.entity.TeacherHomeEntity;
import com.selririx.entity.TeacherRecommendEntity;
import com.selririx.http.Api;

import java.util.ArrayList;
import java.util.List;

/**
 * Teacher and subject requests. Nothing here calls setAuth.
 */
public class TeacherDao extends BaseDao {

    public TeacherDao(Context context) {
        super(context);
    }

    /**
     * Returns an empty list, never null, on a null response, an error key, or any exception.
     */
    public List<SubjectEntity> getSubjects() {
        List<SubjectEntity> returnList = new ArrayList<SubjectEntity>();
        try {
            String url = Api.getSubject();
            result = http.get(context, url, null);

            if (result != null) {
                JSONObject rsJson = JSONObject.parseObject(result);
                if (!rsJson.containsKey(Const.HTTP_RETURNCODE_ERRORKEY)) {
                    // A response without a list key makes getJSONArray return null. The exception
                    // that follows is caught, leaving the empty list.
                    returnList = JSON.parseArray(rsJson.getJSONArray(LIST)
                            .toJSONString(), SubjectEntity.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnList;
    }

    public List<TeacherRecommendEntity> getTeacherRecommendList() {
        List<TeacherRecommendEntity> returnList = new ArrayList<TeacherRecommendEntity>();
        try {
            String url = Api.teacherInHome();
            result = http.get(context, url, null);
            if (result != null) {
                JSONObject rsJson = JSONObject.parseObject(result);
                if (!rsJson.containsKey(Const.HTTP_RETURNCODE_ERRORKEY)) {
                    returnList = JSON.parseArray(rsJson.getJSONArray(LIST)
                            .toJSONString(), TeacherRecommendEntity.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnList;
    }

    public TeacherHomeEntity getTeacherHomeData(String teacherId) {
        // Falls back to an empty entity, not null, so callers cannot detect failure by a null
        // check.
        TeacherHomeEntity teacherData = new TeacherHomeEntity();
        JSONObject param = null;
        try {
            param = new JSONObject();
            param.put(Const.TEACHER_ID, teacherId);
            String url = Api.teacherPersonalHome() + http.encodeParam(param.toJSONString());
            result = http.get(context, url, null);
            // Unlike the list methods there is no null check here. A null or bad response ends in
            // the catch.
            JSONObject rsJson = JSONObject.parseObject(result);
            if (!rsJson.containsKey(Const.HTTP_RETURNCODE_ERRORKEY)) {
                teacherData = JSON.parseObject(result, TeacherHomeEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return teacherData;
    }

    public List<TeacherRecommendEntity> searchTeacher(SearchEntity searchEntity) {
        List<TeacherRecommendEntity> returnList = new ArrayList<TeacherRecommendEntity>();
        try {
            String url = Api.searchTeacher();
            // The search parameters go as the third argument to http.get rather than being encoded
            // into the URL.
            result = http.get(context, url, searchEntity);
            if (result != null) {
                JSONObject rsJson = JSONObject.parseObject(result);
                if (!rsJson.containsKey(Const.HTTP_RETURNCODE_ERRORKEY)) {
                    returnList = JSON.parseArray(rsJson.getJSONArray(LIST)
                            .toJSONString(), TeacherRecommendEntity.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnList;
    }

    /**
     * The response is ignored and failures are only logged, so callers never learn whether the
     * view was recorded.
     */
    public void newTeacherHomeViews(String teacherId, String studentId) {
        try {

            JSONObject json = new JSONObject();
            json.put(Const.TEACHER_ID, teacherId);
            json.put(Const.STUDENT_ID, studentId);
            String url = Api.newTeacherHomeViews();
            http.post(context, url, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
