/*
 * Shows the profile of the teacher named by the teacherId extra. onCreate wires up two buttons and
 * starts LoadTask. LoadTask reads the profile through TeacherDao off the main thread and fills the
 * screen in onPostExecute. The buttons open the lesson grid or the comment list, and do nothing
 * until the profile has arrived.
 */
package com.selririx.activity.teacher;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selririx.activity.KeshiGridActivity;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;
import com.selririx.activity.base.MainFragmentActivity;
import com.selririx.adapter.AlbumAdapter;
import com.selririx.adapter.CareerAdapter;
import com.selririx.adapter.ShareAdapter;
import com.selririx.adapter.SubjectAdapter;
import com.selririx.adapter.THomeCommentAdapter;
import com.selririx.dao.TeacherDao;
import com.selririx.entity.TeacherHomeEntity;
import com.selririx.http.Api;
import com.selririx.stools.util.ImageUtils;

/**
 * 老师主页：资料、科目（可预约）、评价、相册、经历、分享与可约课时
 */
public class TeacherHomeActivity extends BaseActivity implements View.OnClickListener {
	private String teacherId;
	/**
	 * Null until LoadTask finishes; onClick checks it before using any teacher data.
	 */
	private TeacherHomeEntity teacher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_home);
		teacherId = getIntent().getStringExtra("teacherId");
		fT(R.id.teacher_home_keshi).setOnClickListener(this);
		fT(R.id.teacher_home_comment_more).setOnClickListener(this);
		new LoadTask().execute();
	}

	class LoadTask extends AsyncTask<Void, Void, TeacherHomeEntity> {
		@Override
		protected TeacherHomeEntity doInBackground(Void... params) {
			TeacherDao dao = new TeacherDao(TeacherHomeActivity.this);
			// Only for a logged-in user is newTeacherHomeViews called, with the student id turned
			// into a string, before the profile is read.
			if (app.isLogin()) {
				dao.newTeacherHomeViews(teacherId, app.getLoginUser().getStudentId() + "");
			}
			return dao.getTeacherHomeData(teacherId);
		}

		@Override
		protected void onPostExecute(TeacherHomeEntity result) {
			teacher = result;
			fT(R.id.teacher_home_name).setText(result.getName());
			// Joins the fields with two spaces. For example, sex 男, teaching age 5 and 12 students
			// give "男  教龄5年  学生12人  ", followed by the status and area.
			fT(R.id.teacher_home_info).setText(result.getSex() + "  教龄" + result.getTeachingAge() + "年  学生"
					+ result.getStudentCount() + "人  " + result.getStatus() + "  " + result.getTeachingArea());
			fT(R.id.teacher_home_summary).setText(result.getSummary());
			// The avatar URL is Api.avatar() followed by the stored avatar path. A null path
			// leaves the image view as the layout set it.
			if (result.getAvatar() != null) {
				fI(R.id.teacher_home_avatar).setImageBitmap(ImageUtils.getImageAsyn(Api.avatar() + result.getAvatar(), true));
			}
			// Each section is filled only when its list is non-null. A null list leaves that view
			// without an adapter.
			if (result.getSubjects() != null) {
				fList(R.id.teacher_home_subjects).setAdapter(new SubjectAdapter(result.getSubjects(),
						TeacherHomeActivity.this, result.getName(), teacherId));
			}
			if (result.getComments() != null) {
				fList(R.id.teacher_home_comments).setAdapter(new THomeCommentAdapter(result.getComments(), TeacherHomeActivity.this));
			}
			if (result.getAlbums() != null) {
				((android.widget.GridView) f(R.id.teacher_home_albums)).setAdapter(new AlbumAdapter(result.getAlbums(), TeacherHomeActivity.this));
			}
			if (result.getCareers() != null) {
				fList(R.id.teacher_home_careers).setAdapter(new CareerAdapter(result.getCareers(), TeacherHomeActivity.this));
			}
			if (result.getShares() != null) {
				fList(R.id.teacher_home_shares).setAdapter(new ShareAdapter(result.getShares(), TeacherHomeActivity.this));
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (teacher == null) {
			return;
		}
		if (v.getId() == R.id.teacher_home_keshi) {
			Intent intent = new Intent(this, KeshiGridActivity.class);
			// The keshi data travels to KeshiGridActivity as a JSON string in the keshi extra.
			intent.putExtra("keshi", JSON.toJSONString(teacher.getKeshi()));
			startActivity(intent);
		} else {
			// Only the two views wired in onCreate have this listener, so this branch handles the
			// comment button. MainFragmentActivity builds the fragment named in
			// fragment_classname, and teacherId and teacherName ride along on the same intent.
			Intent intent = new Intent(this, MainFragmentActivity.class);
			intent.putExtra("fragment_classname", TeacherCommentFragment.class.getName());
			intent.putExtra("teacherId", teacherId);
			intent.putExtra("teacherName", teacher.getName());
			startActivity(intent);
		}
	}
}
