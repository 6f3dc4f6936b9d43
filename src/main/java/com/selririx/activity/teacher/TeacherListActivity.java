/*
 * Shows a searchable, sortable and filterable list of teachers from TeacherDao, with
 * pull-to-refresh paging. All query state lives in one SearchEntity. The keyword box, the area and
 * sort pickers and the filter screen each edit it, then call loadTeachers. GetTeacherTask resets
 * the offset to zero, runs the search off the UI thread and installs a fresh adapter. Pulling up
 * advances the shared start offset by one page, and PullTask appends the next page to the list
 * that adapter displays; a short page adds an end-of-list footer and stops further pulling.
 */
package com.selririx.activity.teacher;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.util.LogUtils;
import com.selririx.activity.ListDialogActivity;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;
import com.selririx.adapter.TeacherAdapter;
import com.selririx.android.lib.loading.LoadingDialog;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.constant.Const;
import com.selririx.dao.TeacherDao;
import com.selririx.entity.SearchEntity;
import com.selririx.entity.SubjectEntity;
import com.selririx.entity.TeacherRecommendEntity;
import com.selririx.ex.pull.PullToRefreshBase;
import com.selririx.ex.pull.PullToRefreshListView;
import com.selririx.stools.util.ShareUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * get the teacher base on subject which was selected;
 */
public class TeacherListActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView teacherListView;
    private TeacherDao teacherDao;
    /**
     * List currently displayed; each full load replaces it, and PullTask appends pages to it in
     * place.
     */
    private List<TeacherRecommendEntity> teachers;
    private List<SubjectEntity> subjects;
    private Bundle bundle;
    private TeacherAdapter teacherAdapter;
    private Handler mHandler;
    private Dialog dialog;
    private ListView mListView;
    /**
     * Most recent footer built by footerView(int); GetTeacherTask removes exactly this view before
     * deciding whether to add a new one.
     */
    private TextView footerView;
    private RelativeLayout container_area, container_sort, container_filter;
    private static final int REQUEST_CODE_AREA = 1;
    private static final int REQUEST_CODE_SORT = 2;
    private static final int REQUEST_CODE_FILTER = 3;
    private RelativeLayout areaType, containerConditionCheck, containerConditionNocare;
    private TextView txtAreaType, conditionSearchTip;
    private AlertDialog conditionDialog;
    private RadioGroup sexGroup;
    private RadioButton sexButton;
    private RelativeLayout conditionFilter;
    private Button conditionConfirm;
    private ImageView conditionCheck;
    private boolean vedioChecked = false;
    private String sex;

    //search param
    private SearchEntity searchEntity;
    private String keyword;
    private String area;
    /**
     * Row offset sent with each search. It is set to 0 by a new keyword search and by every
     * GetTeacherTask, and advanced by one page size on pull-up.
     */
    private Integer start = 0;
    private AutoCompleteTextView autoText;

    private LinkedList<String> mListItems;

    /**
     * Current sort column, starting at the default "cp" descending; setSort rewrites it and copies
     * it into searchEntity.
     */
    private String SORT_FIELD = "cp";
    private String DESC = "DESC";
    private String ASC = "ASC";

    /**
     * Per-criterion counters that make repeated picks of the same sort option alternate direction
     * in reBuildStr; nothing resets them.
     */
    private int viewCount = 0;
    private int styleCount = 0;
    private int resultCount = 0;
    private int priceCount = 0;

    /**
     * Short options shown in the sort picker; reBuildStr expands each one into a directional entry
     * of sortItems.
     */
    private String[] viewSortItems = {"默认排序", "按人气值排序", "按授课风格排序", "按教学效果排序", "按价格排序"};
    /**
     * The index in this array is the case number setSort switches on, so the order must stay in
     * step with that switch.
     */
    private String[] sortItems = {"默认排序", "人气值由低到高排序", "人气值由高到低排序", "授课风格由低到高排序", "授课风格由高到低排序", "教学效果由低到高排序", "教学效果由高到低排序", "价格由高到低排序", "价格由低到高排序"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_list);

        // Any failure while reading extras, building views or starting the first load shows a
        // toast instead of ending the activity.
        try {
            initView();
            loadTeachers();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeTextLong(this, R.string.page_init_error);
        }
    }

    /**
     * init view;
     */
    private void initView() {
        bundle = this.getIntent().getExtras();
        // The initial keyword fills both name and subject name, so the first search is given the
        // same text for both fields.
        keyword = bundle.getString("keyword");
        area = bundle.getString("list_item");
        // The all-areas option is sent as an empty teaching area.
        if (String(R.string.search_area_all).equals(area)) {
            area = "";
        }
        searchEntity = new SearchEntity();
        searchEntity.setName(keyword);
        searchEntity.setSubjectName(keyword);
        searchEntity.setTeachingArea(area);
        searchEntity.setStart(start);
        searchEntity.setSortField(SORT_FIELD);
        searchEntity.setSortType(DESC);

        teacherDao = new TeacherDao(this);

        // Subject names stored under the "subject" key feed both the autocomplete suggestions and
        // isSubject.
        subjects = (List<SubjectEntity>) ShareUtils.getList(this, "subject", SubjectEntity.class);
        String[] snames = new String[subjects.size()];
        for (int i = 0; i < subjects.size(); i++) {
            SubjectEntity s = subjects.get(i);
            snames[i] = s.getName();
        }

        ArrayAdapter<String> subAry = new ArrayAdapter<String>(this, R.layout.item_subject_name, R.id.item_subject_name, snames);
        autoText = fA(R.id.teacher_list_search_keyword);
        autoText.setAdapter(subAry);
        autoText.setText(keyword);
        autoText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                // Any editor action starts a fresh search. The offset goes back to 0 and the
                // filter fields are cleared, while area and sort stay. The typed text then becomes
                // both name and subject, and returning true consumes the action.
                start = 0;
                clearFilter();
                searchEntity.setStart(start);
                searchEntity.setName(view.getText().toString());
                searchEntity.setSubjectName(view.getText().toString());
                loadTeachers();
                return true;
            }
        });

        dialog = LoadingDialog.create(this);

        teacherListView = (PullToRefreshListView) findViewById(R.id.teacherListView);
        // Pull gestures on the list are routed to mOnrefreshListener, which drives PullTask.
        teacherListView.setOnRefreshListener(mOnrefreshListener);
        mListView = teacherListView.getRefreshableView();
        mHandler = new Handler();

        container_area = fR(R.id.container_area);
        container_area.setOnClickListener(this);

        container_sort = fR(R.id.container_sort);
        container_sort.setOnClickListener(this);

        container_filter = fR(R.id.container_filter);
        container_filter.setOnClickListener(this);
    }

    @SuppressLint("ResourceAsColor")
    private View footerView(int rid) {
        footerView = new TextView(this);
        footerView.setPadding(0, 40, 0, 40);
        footerView.setGravity(Gravity.CENTER_HORIZONTAL);
        footerView.setText(String(rid));
        footerView.setTextColor(getResources().getColor(R.color.black));
        return footerView;
    }

    /**
     * async load teachers ;
     */
    private void loadTeachers() {
        // A new task is created on every call because an AsyncTask instance can execute only once.
        new GetTeacherTask().execute();
    }

    /**
     * judge the keyword is subject;
     */
    private boolean isSubject(String subjectName) {
        // Uses an exact, case-sensitive name match; an empty subject list or no match gives false.
        if (subjects.size() != 0) {
            for (SubjectEntity s : subjects) {
                if (s.getName().equals(subjectName)) {
                    return true;
                }
            }
        }

        return false;
    }

    private void setTeacherAdapter() {
        // When the search subject is exactly a known subject, each teacher row is stamped with
        // that subject name before display.
        if (teachers.size() != 0 && isSubject(searchEntity.getSubjectName())) {
            for (TeacherRecommendEntity t : teachers) {
                t.setSubjectName(searchEntity.getSubjectName());
            }
        }

        // A new adapter is created for every full load; PullTask later captures this adapter and
        // list to append pages.
        teacherAdapter = new TeacherAdapter(this, teachers);
        mListView.setAdapter(teacherAdapter);
    }


    /**
     * select subject
     */
    public void selectSubject(View v) {
        // Reads the subject from the clicked row's item_subject_name view. clearFilter runs first
        // because it also blanks name and subject, which are then set to the chosen subject.
        TextView name = (TextView) v.findViewById(R.id.item_subject_name);
        clearFilter();
        searchEntity.setSubjectName(name.getText().toString());
        searchEntity.setName(name.getText().toString());
        autoText.setText(name.getText());


        loadTeachers();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Area and sort open ListDialogActivity with their options under "list_item"; the
            // choice returns through onActivityResult, matched by request code.
            case R.id.container_area:
                intent = new Intent(this, ListDialogActivity.class);
                intent.putExtra("list_item", getStringArray(R.array.area));
                startActivityForResult(intent, REQUEST_CODE_AREA);
                break;
            case R.id.container_sort:
                intent = new Intent(this, ListDialogActivity.class);
                intent.putExtra("list_item", viewSortItems);
                startActivityForResult(intent, REQUEST_CODE_SORT);
                break;
            case R.id.container_filter:
                // The filter screen is opened with sortItems, and this case falls through to the
                // empty default case.
                intent = new Intent(this, TeacherListFilterActivity.class);
                intent.putExtra("list_item", sortItems);
                startActivityForResult(intent, REQUEST_CODE_FILTER);
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String returnString;
        // Results other than RESULT_OK are ignored entirely, including the call to super.
        if (resultCode == RESULT_OK) {
            if (REQUEST_CODE_AREA == requestCode) {
                returnString = data.getStringExtra("itemValue");
                // This specific area string becomes an empty teaching area, the same value
                // initView uses for the all-areas choice.
                if (returnString.equals("西安市")) {
                    returnString = "";
                }
                searchEntity.setTeachingArea(returnString);
                loadTeachers();
            }
            if (REQUEST_CODE_SORT == requestCode) {
                String returnStr = data.getStringExtra("itemValue");
                // Example: the first pick of popularity gives the low-to-high entry, which setSort
                // maps to views ASC; the next pick gives views DESC.
                String str = reBuildStr(returnStr);
                setSort(str);
                loadTeachers();
            }
            if (REQUEST_CODE_FILTER == requestCode) {
                String value = data.getStringExtra("value");
                // The filter screen returns "nocare" to reset, otherwise a JSON object. fastjson
                // getString yields null for an absent key, so a missing key stores null instead of
                // keeping the old value.
                if ("nocare".equals(value)) {
                    clearFilter();
                } else {
                    JSONObject json = (JSONObject) JSON.parseObject(value);
                    searchEntity.setClasstime(json.getString("classtime"));

                    searchEntity.setHaveAuth(json.getString("haveAuth"));
                    searchEntity.setHavePhoto(json.getString("havePhoto"));
                    searchEntity.setHaveVideo(json.getString("haveVideo"));
                    searchEntity.setHaveVoice(json.getString("haveVoice"));
                    searchEntity.setSex(json.getString("sex"));
                    searchEntity.setStatus(json.getString("status"));
                    searchEntity.setPrice(json.getString("price"));
                    // The filter result also overwrites subject and name, replacing whatever the
                    // keyword search had set.
                    searchEntity.setSubjectName(json.getString("subjectName"));
                    searchEntity.setName(json.getString("name"));
                }

                loadTeachers();
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void clearFilter() {
        // Resets every filter field plus name and subject: the have* flags go to "0" and the rest
        // to empty. Teaching area, sort and start are left unchanged.
        searchEntity.setClasstime("");
        searchEntity.setHaveAuth("0");
        searchEntity.setHavePhoto("0");
        searchEntity.setHaveVideo("0");
        searchEntity.setHaveVoice("0");
        searchEntity.setSex("");
        searchEntity.setStatus("");
        searchEntity.setPrice("");
        searchEntity.setSubjectName("");
        searchEntity.setName("");
    }

    /**
     * Maps a picker option to a directional sortItems entry. Each of the four criteria has its own
     * counter: an even count picks the first direction, then the count rises, so picks alternate.
     * Price starts high-to-low while the others start low-to-high. Unrecognised input returns an
     * empty string.
     */
    public String reBuildStr(String returnStr) {
        String sortStr = "";
        if (returnStr.equals("默认排序")) {
            sortStr = returnStr;
        }

        if (returnStr.equals("按人气值排序")) {
            if (viewCount % 2 == 0) {
                sortStr = "人气值由低到高排序";
            } else {
                sortStr = "人气值由高到低排序";
            }
            viewCount++;
            LogUtils.e("the viewcount is " + viewCount);
        }

        if (returnStr.equals("按授课风格排序")) {
            if (styleCount % 2 == 0) {
                sortStr = "授课风格由低到高排序";
            } else {
                sortStr = "授课风格由高到低排序";
            }
            styleCount++;
            LogUtils.e("the styleCount is " + styleCount);
        }

        if (returnStr.equals("按教学效果排序")) {
            if (resultCount % 2 == 0) {
                sortStr = "教学效果由低到高排序";
            } else {
                sortStr = "教学效果由高到低排序";
            }
            resultCount++;
            LogUtils.e("the resultCount is " + resultCount);
        }

        // Example: with priceCount 0 this gives high-to-low and the count becomes 1, so the next
        // price pick gives low-to-high.
        if (returnStr.equals("按价格排序")) {
            if (priceCount % 2 == 0) {
                sortStr = "价格由高到低排序";
            } else {
                sortStr = "价格由低到高排序";
            }
            priceCount++;
            LogUtils.e("the priceCount is " + priceCount);
        }

        return sortStr;
    }

    private void setSort(String sortStr) {
        int choose = 0;
        // Picks the first sortItems entry that ends with sortStr, and choose stays 0 when none
        // does. An empty sortStr matches index 0, since every string ends with "", giving the
        // default sort. Example: the price high-to-low entry matches index 7, giving money DESC.
        for (int i = 0; i < sortItems.length; i++) {
            if (sortItems[i].endsWith(sortStr)) {
                choose = i;
                break;
            }
        }

        String sortType = DESC;
        switch (choose) {
            case 0:
            default:
                SORT_FIELD = "cp";
                sortType = DESC;
                LogUtils.e("默认排序");
                break;
            case 1:
                SORT_FIELD = "views";
                LogUtils.e("人气低高");
                sortType = ASC;
                break;
            case 2:
                SORT_FIELD = "views";
                sortType = DESC;
                LogUtils.e("人气高低");
                break;
            case 3:
                SORT_FIELD = "styleScore";
                sortType = ASC;
                LogUtils.e("风格低高");
                break;
            case 4:
                SORT_FIELD = "styleScore";
                sortType = DESC;
                LogUtils.e("风格高低");
                break;
            case 5:
                SORT_FIELD = "effectScore";
                sortType = ASC;
                LogUtils.e("效果低高");
                break;
            case 6:
                SORT_FIELD = "effectScore";
                sortType = DESC;
                LogUtils.e("效果高低");
                break;
            case 7:
                SORT_FIELD = "money";
                sortType = DESC;
                LogUtils.e("价格高低");
                break;
            case 8:
                SORT_FIELD = "money";
                sortType = ASC;
                LogUtils.e("价格底高");
                break;
        }

        // The new sort reaches searchEntity only here; the caller must still call loadTeachers for
        // it to apply.
        searchEntity.setSortField(SORT_FIELD);
        searchEntity.setSortType(sortType);
    }

    /**
     * back
     */
    @Override
    public void back(View v) {
        this.finish();
    }

    /**
     * open teacher home page ;
     */
    public void openTeacherHomePage(View v) {
        // The teacher id is read from the clicked row's teacherId text view and passed on as the
        // "teacherId" extra.
        TextView idView = (TextView) v.findViewById(R.id.teacherId);
        String teacherId = idView.getText().toString();

        Intent intent = new Intent(this, TeacherHomeActivity.class);
        intent.putExtra("teacherId", teacherId);
        startActivity(intent);
    }

    class GetTeacherTask extends AsyncTask<Void, Void, List<TeacherRecommendEntity>> {

        private int len;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Show is posted 500 ms ahead. The dismiss in onPostExecute is posted 1500 ms after
            // the result arrives, so on this handler it always runs after this show.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            }, 500);
        }

        @Override
        protected List<TeacherRecommendEntity> doInBackground(Void... params) {
            // Each full load restarts from the first page, even after paging; the shared start
            // field is written here from the worker thread.
            start = 0;
            searchEntity.setStart(start);

            return teacherDao.searchTeacher(searchEntity);
        }

        @Override
        protected void onPostExecute(final List<TeacherRecommendEntity> result) {
            super.onPostExecute(result);
            // Results are applied to the list 1500 ms after the search returns.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    len = result.size();
                    mListView.removeFooterView(footerView);
                    // A page shorter than TEACHER_LIST_PAGE_SIZE means no more data, so the footer
                    // is added and pulling is turned off, while a full page re-enables pulling.
                    // With zero rows only the footer is added and the pull setting is left as it
                    // was.
                    if (len == 0) {
                        mListView.addFooterView(footerView(R.string.no_more_teacher));
                    } else {
                        if (len < Const.TEACHER_LIST_PAGE_SIZE) {
                            teacherListView.setPullToRefreshEnabled(false);
                            mListView.addFooterView(footerView(R.string.no_more_teacher));
                        } else {
                            teacherListView.setPullToRefreshEnabled(true);
                        }
                    }
                    teachers = result;
                    setTeacherAdapter();

                }
            }, 1500);
        }
    }

    PullToRefreshBase.OnRefreshListener mOnrefreshListener = new PullToRefreshBase.OnRefreshListener() {


        @Override
        public void onRefresh() {
            // Type 2 (pull-up, per PullTask's note) advances the offset by one page, for example
            // from 0 to TEACHER_LIST_PAGE_SIZE on the first pull-up. Other types reuse the current
            // offset.
            if (teacherListView.getRefreshType() == 2) {
                start = start + Const.TEACHER_LIST_PAGE_SIZE;
            }
            searchEntity.setStart(start);
            // The task receives the current adapter and list so that appended rows show up in
            // place.
            PullTask pullTask = new PullTask(teacherListView, teacherListView.getRefreshType(),
                    teacherAdapter, teachers);
            pullTask.execute();
        }
    };

    class PullTask extends AsyncTask<Void, Void, List<TeacherRecommendEntity>> {

        private PullToRefreshListView pullToRefreshListView;
        private int pullState;
        private BaseAdapter baseAdapter;
        private List<TeacherRecommendEntity> teachers;

        public PullTask(PullToRefreshListView pullToRefreshListView, int pullState, BaseAdapter
                baseAdapter, List<TeacherRecommendEntity> teachers) {
            this.pullToRefreshListView = pullToRefreshListView;
            this.pullState = pullState;
            this.baseAdapter = baseAdapter;
            this.teachers = teachers;
        }

        @Override
        protected List<TeacherRecommendEntity> doInBackground(Void... params) {
            try {
                // Pauses for one second before searching; an interruption is ignored and the
                // search still runs.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            return teacherDao.searchTeacher(searchEntity);
        }

        @Override
        protected void onPostExecute(List<TeacherRecommendEntity> result) {

            // 2: pull up to load more
            if (pullState == 2) {
                // Only pull-up merges rows; for other refresh types the result is used just for
                // the end-of-list check below.
                teachers.addAll(result);
            }

            baseAdapter.notifyDataSetChanged();

            pullToRefreshListView.onRefreshComplete();

            // A zero or short page disables pulling and adds an end-of-list footer.
            if (result.size() == 0) {
                pullToRefreshListView.setPullToRefreshEnabled(false);
                mListView.addFooterView(footerView(R.string.no_more_teacher));

            } else if (result.size() < Const.TEACHER_LIST_PAGE_SIZE) {
                pullToRefreshListView.setPullToRefreshEnabled(false);
                mListView.addFooterView(footerView(R.string.no_more_teacher));

            }
            super.onPostExecute(result);
        }
    }

}
