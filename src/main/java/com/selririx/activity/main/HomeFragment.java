package com.selririx.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.selririx.activity.AllSubjectActivity;
import com.selririx.activity.FirstAdvActivity;
import com.selririx.activity.ListDialogActivity;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseFragment;
import com.selririx.activity.login.LoginActivity;
import com.selririx.activity.teacher.TeacherListActivity;
import com.selririx.adapter.AdvAdapter;
import com.selririx.adapter.GridAdapter;
import com.selririx.adapter.TeacherAdapter;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.constant.Constants;
import com.selririx.dao.TeacherDao;
import com.selririx.entity.SubjectEntity;
import com.selririx.entity.TeacherRecommendEntity;
import com.selririx.android.lib.slideview.CircleFlowIndicator;
import com.selririx.ex.NoScrollGridView;
import com.selririx.android.lib.slideview.ViewFlow;
import com.selririx.service.VersionUpdateService;
import com.selririx.stools.util.ShareUtils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ViewFlow viewFlow;
    private CircleFlowIndicator circle;
    private NoScrollGridView gridView;
    private TextView more;
    private ListView teacherListView;
    private TeacherAdapter teacherAdapter;
    private List<TeacherRecommendEntity> mList;
    private Handler mHandler;
    private LinearLayout areaSpinner;
    private TextView areaText;
    private ImageView iv_search;
    private GifImageView iv_helpFindT;
    private TeacherDao teacherDao;
    private AutoCompleteTextView searchText;

    private List<SubjectEntity> subjects;

    private static final int SECLECT_AREA = 10;

    private VersionUpdateService versionUpdate ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            initView();
            initAdv();
            initSubject();
            loadTeacherRecommentList();
            LogUtils.e("this is onCreate..............................");
        } catch (RuntimeException e) {
            e.printStackTrace();
            ToastUtils.makeTextCenterShort(activity, R.string.page_init_error);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("this is onResume..............................");

    }

    private void initSubject() {
        new GetSubjectTask().execute();
    }

    class GetSubjectTask extends AsyncTask<Void, Void, List<SubjectEntity>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<SubjectEntity> doInBackground(Void... params) {
            return teacherDao.getSubjects();
        }

        @Override
        protected void onPostExecute(List<SubjectEntity> result) {
            super.onPostExecute(result);
            subjects = result;
            setSearchAdapter();
            ShareUtils.save(activity, "subject", JSON.toJSONString(subjects));
        }
    }

    private void setSearchAdapter() {
        String[] snames = new String[subjects.size()];
        for (int i = 0; i < subjects.size(); i++) {
            SubjectEntity s = subjects.get(i);
            snames[i] = s.getName();
        }
        ArrayAdapter<String> subAry = new ArrayAdapter<String>(activity, R.layout.item_subject_name, R.id.item_subject_name, snames);
        searchText.setAdapter(subAry);
    }

    private void initView() {
        SharedPreferences share = getActivity().getSharedPreferences("selririx_first_lunch", Context.MODE_PRIVATE);
        if (share.getBoolean("selririx_first", true)) {
            SharedPreferences.Editor editor = share.edit();
            editor.putBoolean("selririx_first", false);
            editor.commit();
            Intent fIntent = new Intent(getActivity(), FirstAdvActivity.class);
            startActivity(fIntent);
        }

        gridView = (NoScrollGridView) getActivity().findViewById(R.id.grie_View);
        gridView.setAdapter(new GridAdapter(getActivity()));
        gridView.setOnItemClickListener(this);
        areaSpinner = fL(R.id.home_spinner_area);
        areaSpinner.setOnClickListener(this);
        areaText = fT(R.id.home_spinner_text);
        iv_search = (ImageView) getActivity().findViewById(R.id.search);
        iv_search.setOnClickListener(this);
        iv_helpFindT = (GifImageView) getActivity().findViewById(R.id.home_help_find_t);
        iv_helpFindT.setOnClickListener(this);
        f(R.id.home_help_find_request).setOnClickListener(this);
        teacherListView = fList(R.id.home_teacher_recomment_list);
        teacherDao = new TeacherDao(activity);
        searchText = fA(R.id.home_search_keyword);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent e) {
                if (e != null && e.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                Intent listIntent = new Intent(activity, TeacherListActivity.class);
                listIntent.putExtra("keyword", searchText.getText().toString());
                listIntent.putExtra("list_item", areaText.getText().toString());
                startActivity(listIntent);
                return true;
            }

        });
        more = fT(R.id.home_recommend_more);
        more.setOnClickListener(this);
        mHandler = new Handler();
    }

    public void selectSubject(View v) {
        TextView name = (TextView) v.findViewById(R.id.item_subject_name);
        Intent listIntent = new Intent(activity, TeacherListActivity.class);
        listIntent.putExtra("keyword", name.getText());
        listIntent.putExtra("list_item", areaText.getText().toString());
        startActivity(listIntent);
        searchText.setText(name.getText());
    }

    private void loadTeacherRecommentList() {
        new GetRecommendTeacherTask().execute();
    }

    private void initAdv() {
        viewFlow = (ViewFlow) f(R.id.home_adv_viewflow);
        viewFlow.setAdapter(new AdvAdapter(activity));
        viewFlow.setmSideBuffer(3);

        circle = (CircleFlowIndicator) f(R.id.home_adv_viewflowindic);
        viewFlow.setFlowIndicator(circle);
        viewFlow.setTimeSpan(4500);
        viewFlow.setSelection(3000);
        viewFlow.startAutoFlowTimer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_spinner_area:
                Intent aIntent = new Intent(getActivity(), ListDialogActivity.class);
                aIntent.putExtra("list_item", getStringArray(R.array.area));
                startActivityForResult(aIntent, SECLECT_AREA);
                break;
            case R.id.search:
                Intent i = new Intent(activity, TeacherListActivity.class);
                i.putExtra("keyword", searchText.getText().toString());
                i.putExtra("list_item", areaText.getText().toString());
                startActivity(i);
                break;
            case R.id.home_help_find_t:
                Intent intent = new Intent(getActivity(), RecommendTeacherActivity.class);
                startActivity(intent);
                break;
            case R.id.home_help_find_request:
                if (app.isLogin()) startActivity(new Intent(activity, HelpRecommendActivity.class));
                else startActivityForResult(new Intent(activity, LoginActivity.class), Constants.LOGIN_TO_RECOMMEND);
                break;
            case R.id.home_recommend_more:
                Intent listIntent = new Intent(activity, TeacherListActivity.class);
                listIntent.putExtra("keyword", "");
                listIntent.putExtra("list_item", "");
                startActivity(listIntent);
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("the requestCode is " + requestCode + " And the resultCode is " + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            if (SECLECT_AREA == requestCode) {
                String str = data.getStringExtra("itemValue");
                areaText.setText(str);
            }
            if (Constants.LOGIN_TO_RECOMMEND == requestCode) {
                Intent intent = new Intent(getActivity(), HelpRecommendActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                openTeacherList(String(R.string.home_xueke_gaozhongshuxue));
                break;
            case 1:
                openTeacherList(String(R.string.home_xueke_gaozhongwuli));
                break;
            case 2:
                openTeacherList(String(R.string.home_xueke_gaozhonghuaxue));

                break;
            case 3:
                openTeacherList(String(R.string.home_xueke_gaozhongyingyu));
                break;
            case 4:
                openTeacherList(String(R.string.home_xueke_chuzhongshuxue));
                break;
            case 5:
                openTeacherList(String(R.string.home_xueke_chuzhongwuli));
                break;
            case 6:
                openTeacherList(String(R.string.home_xueke_chuzhonghuaxue));
                break;
            case 7:
                Intent subjectIntent = new Intent(activity, AllSubjectActivity.class);
                subjectIntent.putExtra("isFinish", false);
                startActivity(subjectIntent);
                break;
        }
    }

    private void openTeacherList(String subject) {
        Intent listIntent = new Intent(activity, TeacherListActivity.class);
        listIntent.putExtra("keyword", subject);
        listIntent.putExtra("list_item", "");
        startActivity(listIntent);
    }

    class GetRecommendTeacherTask extends AsyncTask<Void, Void, List<TeacherRecommendEntity>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    app.loading(getActivity());
                }
            });

        }

        @Override
        protected List<TeacherRecommendEntity> doInBackground(Void... params) {
            return teacherDao.getTeacherRecommendList();
        }

        @Override
        protected void onPostExecute(final List<TeacherRecommendEntity> result) {
            super.onPostExecute(result);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    app.closeLoading();
                    mList = result;
                    teacherAdapter = new TeacherAdapter(activity, result);
                    teacherListView.setAdapter(teacherAdapter);
                    versionUpdate = new VersionUpdateService(activity);
                    versionUpdate.check(true);
                }
            });

        }

    }

}
