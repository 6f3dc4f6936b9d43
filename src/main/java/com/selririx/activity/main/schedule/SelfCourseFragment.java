/*
 * Lists subject names the user has used before and offers a text field for a new one, then returns
 * the chosen name to the calling activity. The names are kept per user as a JSON string array
 * through ShareUtils, under a key built from the logged-in user's id. Both paths, a list tap and
 * the submit button, end in chooseSubject. It sets the "value" result, adds the name to the stored
 * list when it is new, and finishes the activity.
 */
package com.selririx.activity.main.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseFragment;
import com.selririx.android.lib.utils.ShareUtils;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.android.lib.utils.Validate;
import com.selririx.stools.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class SelfCourseFragment extends BaseFragment {

    private ListView subjectView;

    private Button self_km_btn;
    private EditText self_km_txt;
    private String user_course_key;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule_course_self, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeTextShort(getActivity(), R.string.page_init_error);
        }
    }

    private void initView() {
        // The user id replaces the placeholder, so each user keeps a separate list of names.
        this.user_course_key = "x_user_course_#userId".replaceAll("#userId", AppConfig.getLoginUser().getId() + "");
        this.subjectView = fList(R.id.subject_self_list);
        this.self_km_btn = (Button) f(R.id.self_km_btn);
        this.self_km_btn.setOnClickListener(new OkClick());
        this.self_km_txt = fE(R.id.self_km_txt);
        this.subjectView.setOnItemClickListener(new ItemClick());
    }

    private void submitSelfKm() {
        // The button is disabled at once so repeated taps do nothing. It is enabled again only
        // when the name is empty, because a valid name finishes the activity.
        self_km_btn.setEnabled(false);
        String sName = self_km_txt.getText().toString();
        if (Validate.isEmpty(sName)) {
            self_km_btn.setEnabled(true);
            ToastUtils.makeTextShort(activity, R.string.kb_self_c_name);
        } else {
            chooseSubject(sName);
        }
    }

    private void initData() {
        List<String> subjects = getSubjects();
        String[] subs;
        // A null parse result is shown as an empty list.
        if (subjects == null) {
            subs = new String[0];
        } else {
            subs = new String[subjects.size()];
            subs = subjects.toArray(subs);
        }
        ArrayAdapter<String> subAry = new ArrayAdapter<String>(activity, R.layout.item_self_subject,
                R.id.item_subject_name, subs);
        this.subjectView.setAdapter(subAry);
    }

    public void chooseSubject(String name) {
        Intent intent = new Intent();
        intent.putExtra("value", name);
        // The result is set before the activity finishes so that the caller receives the name.
        activity.setResult(Activity.RESULT_OK, intent);
        refreshShare(name.toString());
        activity.finish();
    }

    private List<String> getSubjects() {
        return JSON.parseArray(ShareUtils.getString(activity, this.user_course_key), String.class);
    }

    private void refreshShare(String name) {
        List<String> subjects = getSubjects();
        if (subjects == null) {
            subjects = new ArrayList<String>();
        }
        // Names are kept unique, and the list is saved only when a new name is added, so picking
        // an existing name writes nothing.
        if (!subjects.contains(name)) {
            subjects.add(name);
            ShareUtils.save(activity, this.user_course_key, JSON.toJSONString(subjects));
        }
    }

    class ItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // The name is read from the tapped row's text view, not looked up by position in the
            // adapter.
            TextView name = (TextView) v.findViewById(R.id.item_subject_name);
            chooseSubject(name.getText() + "");
        }

    }

    class OkClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            submitSelfKm();
        }

    }

}
