/*
 * Sends contact-related requests to the server: creating or updating teacher and student contacts,
 * listing student contacts, looking up a name by hxAccount, deleting a contact and checking a
 * user's hx account. Every method builds a JSONObject and lets the application add auth fields
 * through setAuth. It then either posts the object or, for GET calls, appends the encoded JSON to
 * the endpoint URL. The list and name lookups catch their own exceptions, while delete and check
 * run on a new thread, wait for it, and return false on any failure.
 */
package com.selririx.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selririx.application.SelririxApplication;
import com.selririx.constant.Const;
import com.selririx.entity.UserConcatEntity;
import com.selririx.http.Api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class ChatDao extends BaseDao {

    private static final String PARAM_FRIEND = "friend";

    /**
     * Field name under which getStudentConcats sends the master id.
     */
    private static final String PARAM_MASTER = "master";
    /**
     * Taken from the application singleton when the object is created; every request uses it to
     * add auth fields.
     */
    private SelririxApplication app = SelririxApplication.getInstance();

    public ChatDao(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Serialises the entity's properties into the request body, adds auth, and returns the raw
     * reply, which is also kept in the inherited result field.
     */
    public String newOrUpdateTeacherConcat(UserConcatEntity concat) {
        JSONObject param = (JSONObject) JSON.toJSON(concat);
        String url = Api.newOrUpdateTeacherConcat();
        app.setAuth(param);
        result = http.post(context, url, param);
        return result;
    }

    public String newOrUpdateStudentConcat(UserConcatEntity concat) {
        JSONObject param = (JSONObject) JSON.toJSON(concat);
        String url = Api.newOrUpdateStudentConcat();
        app.setAuth(param);
        result = http.post(context, url, param);
        return result;
    }

    /**
     * Parses the "list" array only when the reply has no errorCode key. A null reply, an
     * errorCode, or any exception, such as a missing list array, leaves the empty list, so the
     * method returns an empty list rather than null.
     */
    public List<UserConcatEntity> getStudentConcats(int master) {
        JSONObject param = null;
        List<UserConcatEntity> returnList = new ArrayList<UserConcatEntity>();
        try {
            param = new JSONObject();
            param.put(PARAM_MASTER, (master));
            app.setAuth(param);
            // The auth fields must be added before toJSONString is called, because the GET
            // parameters travel only as this encoded JSON text appended to the URL.
            String url = Api.getStudentConcats() + http.encodeParam(param.toJSONString());
            result = http.get(context, url, null);
            if (result != null) {
                JSONObject rsJson = JSONObject.parseObject(result);
                if (!rsJson.containsKey(Const.HTTP_RETURNCODE_ERRORKEY)) {
                    returnList = JSON.parseArray(rsJson.getJSONArray(LIST)
                            .toJSONString(), UserConcatEntity.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnList;
    }

    /**
     * Returns the raw reply from the teacher-name lookup. The initial "" is returned only if an
     * exception is thrown before http.get returns.
     */
    public String getConcatTeacherName(String hxAccount) {
        JSONObject param = null;
        String s = "";
        try {
            param = new JSONObject();
            param.put("hxAccount", hxAccount);
            app.setAuth(param);
            String url = Api.getConcatTeacherName() + http.encodeParam(param.toJSONString());
            s = http.get(context, url, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Same as getConcatTeacherName, but queries the student-name endpoint.
     */
    public String getConcatStudentName(String hxAccount) {
        JSONObject param = null;
        String s = "";
        try {
            param = new JSONObject();
            param.put("hxAccount", hxAccount);
            app.setAuth(param);
            String url = Api.getConcatStudentName() + http.encodeParam(param.toJSONString());
            s = http.get(context, url, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Posts the id to the student-contact delete endpoint on a new thread, then blocks the caller
     * in task.get() until the request ends, so the outcome is known on return. Success means
     * getIntValue reads errorCode as 0, and fastjson also gives 0 when the key is absent, so a
     * reply without errorCode counts as success.
     */
    public boolean deleteConcat(final int id) {
        FutureTask<Boolean> task = new FutureTask<Boolean>(new Callable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                JSONObject param = new JSONObject();
                param.put("id", id);
                app.setAuth(param);
                String result = http.post(context, Api.deleteStudentConcat(),
                        param);

                return JSON.parseObject(result).getIntValue("errorCode") == 0 ? true
                        : false;
            }
        });
        new Thread(task).start();

        try {
            return task.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // Reached only when the wait is interrupted or call() threw; an exception in call()
        // arrives here wrapped as ExecutionException.
        return false;
    }

    /**
     * Uses the same thread-and-wait pattern as deleteConcat. It returns true when the reply's
     * errorCode is 0 or missing, and false on any exception.
     */
    public boolean checkHXAccount(final int userId) {

        FutureTask<Boolean> task = new FutureTask<Boolean>(new Callable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                JSONObject param = new JSONObject();
                param.put(Const.USER_ID, userId);
                app.setAuth(param);
                String result = http.post(context, Api.checkHXAccount(), param);

                return JSON.parseObject(result).getIntValue("errorCode") == 0 ? true
                        : false;
            }
        });
        new Thread(task).start();

        try {
            return task.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return false;
    }
}
