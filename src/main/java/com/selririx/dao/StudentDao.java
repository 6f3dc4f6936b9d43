/*
 * Handles account and student-profile requests: login, requesting and checking verification codes,
 * resetting and changing passwords, registration, version checks, and reading or updating the
 * student profile. Requests are sent as JSON bodies for POST or as encoded JSON appended to the
 * URL for GET. Only modifyPass and studentInfo add auth fields. login and studentInfo treat an
 * errorCode key as failure, modifyStudentInfo checks for errorCode 0, checkVersion maps the reply
 * straight to Version, and the rest return the raw string.
 */
package com.selririx.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selririx.R;
import com.selririx.application.SelririxApplication;
import com.selririx.constant.Const;
import com.selririx.entity.StudentEntity;
import com.selririx.entity.UserEntity;
import com.selririx.entity.Version;
import com.selririx.http.Api;

public class StudentDao extends BaseDao {

    private SelririxApplication app = SelririxApplication.getInstance();

    public StudentDao(Context context) {
        super(context);
        this.context = context;
    }

    // 登录
    public UserEntity login(String account, String password) {
        // Sends account and password without auth. Error 10001 selects the login-status message;
        // any other errorCode, or any exception, selects the generic HTTP error. setError receives
        // the resource id converted to a decimal string, not the message text. On success the
        // method returns the entity parsed from the reply, not the one created here.
        JSONObject param = null;
        UserEntity u = new UserEntity();
        try {
            param = new JSONObject();
            param.put(Const.USER_ACCOUNT, account);
            param.put("password", password);
            result = http.post(context, Api.login(), param);
            JSONObject rsJson = JSONObject.parseObject(result);
            if (rsJson.containsKey(Const.HTTP_RETURNCODE_ERRORKEY)) {
                if ("10001".equals(rsJson
                        .getString(Const.HTTP_RETURNCODE_ERRORKEY))) {
                    u.setError(String.valueOf(R.string.welcome_login_error_status));
                } else {
                    u.setError(String.valueOf(R.string.http_error));
                }
            } else {
                u = JSON.parseObject(result, UserEntity.class);

            }
        } catch (Exception e) {
            e.printStackTrace();
            u.setError(String.valueOf(R.string.http_error));
        }
        return u;

    }

    public String getVCode(String mobile) {
        JSONObject param = new JSONObject();
        param.put("mobile", mobile);
        String url = Api.getVCode();
        result = http.post(context, url, param);
        return result;
    }

    /**
     * Differs from getVCode only in the endpoint, which is the forgot-password one.
     */
    public String getForgetVCode(String mobile) {
        JSONObject param = new JSONObject();
        param.put("mobile", mobile);
        String url = Api.getVCodeForForgetPass();
        result = http.post(context, url, param);
        return result;
    }

    /**
     * Checks the forgot-password code by GET, sending the mobile number as account and the code as
     * regCode, and returns the raw reply.
     */
    public String checkForgetPassVCode(String mobile, String vCode) {
        JSONObject param = new JSONObject();
        param.put("account", mobile);
        param.put("regCode", vCode);
        String url = Api.checkForgetPassVCode() + http.encodeParam(param.toJSONString());
        result = http.get(context, url, null);
        return result;
    }

    /**
     * Uses the same account and regCode fields as checkForgetPassVCode, posted together with the
     * new password.
     */
    public String confirmModifyPassword(String mobile, String password,
                                        String vcode) {
        JSONObject param = new JSONObject();
        param.put("account", mobile);
        param.put("password", password);
        param.put("regCode", vcode);
        return http.post(context, Api.modifyPasswordByAccount(), param);
    }

    // 注册
    public String newUser(String account, String regCode, String password) {
        // Every registration sends a fixed userFrom of 2 along with the account, code and
        // password.
        JSONObject json = new JSONObject();
        json.put("account", account);
        json.put("regCode", regCode);
        json.put("password", password);
        json.put("userFrom", 2);
        return http.post(context, Api.regist(), json);
    }

    // 修改密码
    public String modifyPass(String oldPass, String newPass, String userId,
                             String account) {
        // userId arrives as a String and is sent as id. Auth is added last so that it is included
        // in the posted body.
        JSONObject json = new JSONObject();
        json.put("id", userId);
        json.put("password", newPass);
        json.put("oldPassword", oldPass);
        json.put(Const.USER_ACCOUNT, account);
        app.setAuth(json);
        return http.post(context, Api.modifyPassword(), json);
    }

    // 检查版本
    public Version checkVersion() {
        // Unauthenticated GET with no errorCode check; the whole reply is mapped to Version.
        String result = http.get(context, Api.checkVersion(), null);
        return JSON.parseObject(result, Version.class);
    }

    // 学生个人资料
    public StudentEntity studentInfo(int userId) {
        // Returns null, not an empty entity, when the reply has an errorCode key or anything
        // throws, so callers must check for null.
        StudentEntity entity = null;
        JSONObject param = null;
        try {
            param = new JSONObject();
            param.put(Const.USER_ID, userId);
            app.setAuth(param);
            String url = Api.studentInfo() + http.encodeParam(param.toJSONString());
            result = http.get(context, url, null);

            JSONObject rsJson = JSONObject.parseObject(result);
            if (!rsJson.containsKey(Const.HTTP_RETURNCODE_ERRORKEY)) {
                entity = JSON.parseObject(result, StudentEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    // 提交修改的资料
    public boolean modifyStudentInfo(StudentEntity studentInfo) {
        // Posts the entity's properties without adding auth and without catching exceptions.
        // Because getIntValue yields 0 for a missing key, a reply without errorCode also returns
        // true.
        JSONObject param = (JSONObject) JSON.toJSON(studentInfo);
        String result = http.post(context, Api.modifyStudentInfo(), param);

        JSONObject rsJson = JSONObject.parseObject(result);
        if (rsJson.getIntValue(Const.HTTP_RETURNCODE_ERRORKEY) == 0) {
            return true;
        }
        return false;
    }
}
