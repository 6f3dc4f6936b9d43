/*
 * Binds one order row of the student order list to its views and forwards taps on that row to the
 * adapter's OrderEvent callback. The constructor looks up every child view once, so the same
 * holder can be refilled by setData each time the row is reused. setData writes the text and
 * avatar fields, then setOrderState picks the status label and colour, and bindBtnEvent shows the
 * buttons that fit the order state and attaches this object as their click listener. onClick reads
 * the order stored by the last setData and passes its ids and fields to the matching OrderEvent
 * method.
 */
package com.selririx.activity.main.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selririx.activity.R;
import com.selririx.adapter.OrderListAdapter;
import com.selririx.android.lib.bootstrap.button.BootstrapButton;
import com.selririx.android.lib.shapeimageview.CircleShapeImageView;
import com.selririx.android.lib.utils.DateUtils;
import com.selririx.entity.OrderEntity;
import com.selririx.http.Api;

public class OrderItemView implements View.OnClickListener{

	/**
	 * Order from the last non-null setData; onClick reads every value it passes on from here, so
	 * setData must have run before any tap.
	 */
	private OrderEntity oEntity;
	private Context context;
	private CircleShapeImageView teacherLogo;
	private TextView tv_teacherName;
	private TextView tv_courseName;
	private TextView tv_order_state;
	private TextView tv_order_createtime;
	private TextView tv_price;
	private TextView tv_courseCount;
	private TextView tv_money;
	private BootstrapButton btn_pay;
	private BootstrapButton btn_cancel;
	private BootstrapButton btn_confirm;
	private RatingBar rBar_evaluation;
	private RatingBar rBar_style_evaluation;
	private TextView tv_evaluation;
	private TextView tv_style_evaluation;
	private BootstrapButton btn_delete;
	private BootstrapButton btn_evaluation;
	/**
	 * Callback supplied by the adapter; each handled click ends in exactly one call on it.
	 */
	private OrderListAdapter.OrderEvent orderEvent;
	/**
	 * Label appended to price and count; only class types 1 and 2 set it, so other types keep the
	 * value from an earlier setData on this holder, or null on the first.
	 */
	private String unit;
	private TextView tv_orderId;
	private TextView tv_classWay;
	/**
	 * Only the avatar gets its listener here; buttons get theirs later in bindBtnEvent, depending
	 * on the order state.
	 */
	public OrderItemView(Context context, View inflaterView, OrderListAdapter.OrderEvent orderEvent) {
		super();
		this.context = context;
		this.orderEvent = orderEvent;
		teacherLogo = (CircleShapeImageView) inflaterView.findViewById(R.id.teacher_logo);
		teacherLogo.setOnClickListener(this);
		tv_courseName = (TextView) inflaterView.findViewById(R.id.order_tv_classname);
		tv_order_state = (TextView) inflaterView.findViewById(R.id.order_tv_state);

		tv_teacherName = (TextView) inflaterView.findViewById(R.id.lv_teacher_name);
		tv_price = (TextView) inflaterView.findViewById(R.id.lv_course_price);
		tv_courseCount = (TextView) inflaterView.findViewById(R.id.lv_course_count);
		tv_money = (TextView) inflaterView.findViewById(R.id.lv_pay_money);
		tv_order_createtime = (TextView) inflaterView.findViewById(R.id.order_createtime);

		btn_evaluation = (BootstrapButton) inflaterView.findViewById(R.id.order_item_btn_comment);
		btn_pay = (BootstrapButton) inflaterView.findViewById(R.id.order_item_btn_pay);
		btn_cancel = (BootstrapButton) inflaterView.findViewById(R.id.order_item_btn_cancel);
		btn_confirm = (BootstrapButton) inflaterView.findViewById(R.id.order_item_btn_confirm);
		btn_delete = (BootstrapButton) inflaterView.findViewById(R.id.order_item_btn_delete);
		tv_orderId = (TextView) inflaterView.findViewById(R.id.order_id);
		tv_classWay = (TextView) inflaterView.findViewById(R.id.lv_class_way);
	}



	/**
	 * 设置数据
	 * @param entity
	 */
	public void setData(OrderEntity entity){
		// A null entity returns at once and leaves the row showing the previous order.
		if(entity == null){
			return;
		}
		this.oEntity = entity;
		tv_orderId.setText(entity.getId()+"");
		tv_classWay.setText(entity.getClassWay());
		// Class type 1 is counted in hours (小时) and marked one-to-one; type 2 is counted in
		// lessons (课时) and marked small class.
		if(entity.getClassType() == 1){
			unit = "小时";
			tv_courseName.setText(entity.getClassName()+"（1对1）");
		}if(entity.getClassType() == 2){
			unit = "课时";
			tv_courseName.setText(entity.getClassName()+"（小班）");
		}

		if (TextUtils.isEmpty(entity.getAvatar())) {
			// Cancelling first stops a still-running load for a reused row from replacing the
			// default avatar.
			ImageLoader.getInstance().cancelDisplayTask(teacherLogo);
			teacherLogo.setImageResource(R.drawable.avatar_default);
		}else {
			// 加载头像
			StringBuffer bf = new StringBuffer();
			// The avatar value is a path that is joined to the image host to form the full URL.
			bf.append(Api.IMG_ORDER_HOST).append(entity.getAvatar());
			ImageLoader.getInstance().displayImage(bf.toString(), teacherLogo);
		}
		tv_teacherName.setText(entity.getTeacherName()); // 老师名称、

		// For example, price 100, count 3 and lesson unit give "￥:100元/课时" and "x3课时".
		tv_price.setText("￥:"+entity.getPrice()+"元/"+unit); // 单价
		tv_courseCount.setText("x"+entity.getCount()+unit); // 数量，unit为课时时，x1课时；
		tv_money.setText("实付金额:"+entity.getMoney());   // 总价
		tv_order_createtime.setText(DateUtils.formatDateStr(entity.getCreateTime(), "yyyy-MM-dd HH:mm")); //创建时间


		setOrderState(entity);


//		设置显示的button
		bindBtnEvent(entity);
	}
	/**
	 * 设置五角星
	 */
	private void setRatingBar(OrderEntity entity) {
		// A score of 0 is shown as 5, so an order with no rating shows full stars; the text then
		// reads "5.0" because a float is converted.
		float fStar = (float) entity.getEffectScore();
		float styleStar = (float) entity.getStyleScore();
		if(fStar == 0){
			fStar = 5;
		}
		rBar_evaluation.setRating(fStar);
		tv_evaluation.setText(fStar+"");

		if(styleStar == 0){
			styleStar = 5;
		}
		rBar_style_evaluation.setRating(styleStar);
		tv_style_evaluation.setText(styleStar+"");
	}

	private void setOrderState(OrderEntity entity){
		int state = entity.getState();
		// State 0 reads awaiting payment, 1 reads in progress, and any other value reads
		// completed.
		tv_order_state.setText((state==0)?"待付款":(state==1)?"进行中":"已完成");
		// The checks run in order, and later ones override earlier ones: a teacher deletion
		// replaces the status text and turns it red, and a non-empty first comment time then
		// replaces that with "已评价" in the warning colour.
		if(entity.getIsDeleteByTeacher() == 1){
			tv_order_state.setText("已删除");
			tv_order_state.setTextColor(context.getResources().getColor(R.color.bbutton_danger_edge));
		}else{
			tv_order_state.setTextColor(context.getResources().getColor(R.color.bbutton_warning_edge));
		}
		if(!TextUtils.isEmpty(entity.getCommentTime1())){
			tv_order_state.setText("已评价");
			tv_order_state.setTextColor(context.getResources().getColor(R.color.bbutton_warning_edge));
		}
	}

	/**
	 * 设置点击事件
	 * 1、支付
	 * 2、删除订单
	 * 3、评价老师
	 * 4、确认完课
	 * @param entity
	 */
	private void bindBtnEvent(OrderEntity entity){
		/**
		 * 待付款
		 */
		if(entity.getState() == 0){
			// An unpaid order that the teacher deleted hides the pay button but can still be
			// deleted.
			if(entity.getIsDeleteByTeacher() == 1){
				LogUtils.e("订单已被老师删除");
				btn_pay.setVisibility(View.GONE);
			}else{
				btn_pay.setVisibility(View.VISIBLE);
				btn_pay.setOnClickListener(this);
			}

			btn_delete.setVisibility(View.VISIBLE);

			btn_delete.setOnClickListener(this);

		}
		/**
		 * 进行中
		 */
		if(entity.getState() == 1){
			// In progress offers only confirming the class as finished; delete is hidden.
			btn_confirm.setVisibility(View.VISIBLE);
			btn_delete.setVisibility(View.GONE);
			btn_confirm.setOnClickListener(this);
		}
		/**
		 * 已完成
		 */
		if(entity.getState() == 2){
			btn_delete.setVisibility(View.VISIBLE);
			btn_delete.setOnClickListener(this);

			// The review button shows only while no first comment time has been recorded.
			if(TextUtils.isEmpty(entity.getCommentTime1())){
				btn_evaluation.setVisibility(View.VISIBLE);
				btn_evaluation.setOnClickListener(this);
			}else{
				btn_evaluation.setVisibility(View.GONE);
			}

		}
	}


	@Override
	public void onClick(View v) {
		// Button ids come from the row layout; the avatar id leads to the teacher page callback.
		switch (v.getId()) {
		case R.id.order_item_btn_cancel://取消订单
			orderEvent.onCancelOrder(oEntity.getId());
			break;
		case R.id.order_item_btn_pay://立即支付
			// The class type is passed as a string, e.g. "1" for one-to-one.
			orderEvent.onPayOrder(oEntity.getId(),
					oEntity.getCount(),
					oEntity.getPrice(),
					oEntity.getMoney(),
					oEntity.getTeacherName(),
					oEntity.getClassName(),
					oEntity.getClassType() + "",
					oEntity.getClassWay());
			break;
		case R.id.teacher_logo://点击头像
			orderEvent.onClickAvatar(oEntity.getTeacherId());
			break;
		case R.id.order_item_btn_comment://去评价
			orderEvent.onCommentOrder(oEntity.getId(),
					oEntity.getTeacherId(),
					oEntity.getAvatar(),
					oEntity.getTeacherName(),
					oEntity.getClassName());//返回订单的需要数据
			break;
		case R.id.order_item_btn_delete://删除订单
			orderEvent.onDeleteOrder(oEntity.getId());
			break;
		case R.id.order_item_btn_confirm:// 确认完课
			orderEvent.onConfirmOrder(oEntity.getId(), oEntity.getTeacherId());
			break;
		default:
			break;
		}
	}



}
