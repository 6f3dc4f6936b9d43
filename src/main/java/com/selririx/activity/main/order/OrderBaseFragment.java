/*
 * Shared base for the order list tabs: it builds a pull-to-refresh list with an adapter and an
 * empty view, then sends every server reply to a handler chosen by its request tag. Subclasses
 * supply the list view id, the empty tip, two request tags and the load and refresh requests, and
 * the replies come back through onSuccess or onFailure. Row button events from the adapter are
 * packed into an Object array and posted, delayed, through a Handler that holds the fragment
 * weakly, so a quick burst of taps acts only on the last one. processDCC unpacks that array into a
 * delete, cancel, confirm, comment or pay action, and delete, cancel and confirm first ask in a
 * single shared alert dialog.
 */
package com.selririx.activity.main.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseFragment;
import com.selririx.activity.pay.PayActivity;
import com.selririx.activity.teacher.TeacherHomeActivity;
import com.selririx.adapter.OrderListAdapter;
import com.selririx.android.lib.alert.SweetAlertDialog;
import com.selririx.android.lib.common.EmptyView;
import com.selririx.android.lib.http.Http;
import com.selririx.android.lib.http.OnRequestListener;
import com.selririx.android.lib.http.Token;
import com.selririx.android.lib.pulltorefresh.PullToRefreshBase;
import com.selririx.android.lib.pulltorefresh.PullToRefreshListView;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.application.RequestTag;
import com.selririx.entity.OrderEntity;
import com.selririx.entity.UserEntity;
import com.selririx.http.Api;
import com.selririx.stools.util.AppConfig;
import com.selririx.stools.util.ClickUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class OrderBaseFragment extends BaseFragment implements OnRequestListener, OrderListAdapter.OrderEvent{

	/**
	 * Holds the fragment only through a weak reference, so delayed messages do not keep it alive;
	 * a message that arrives after the fragment has been collected is dropped.
	 */
	static class ExHandler extends Handler {
		private WeakReference<OrderBaseFragment> mOuter;

		public ExHandler(OrderBaseFragment orderBase) {
			mOuter = new WeakReference<OrderBaseFragment>(orderBase);
		}

		@Override
		public void handleMessage(Message msg) {
			OrderBaseFragment outer = mOuter.get();
			if(outer == null) return;
			super.handleMessage(msg);
			switch(msg.what){
			// Only the delayed-click message is handled here; any other what value is ignored.
			case TAG_ORDER_DCC: outer.processDCC(msg); break;
			}
		}
	}
	
	/**
	 * TAG_ORDER_DCC is the Handler message code, and the other five are the first element of the
	 * Object array that doClick posts and processDCC switches on.
	 */
	private static final int TAG_ORDER_DCC = 0;
	private static final int TAG_ORDER_DELETE	= 1;
	private static final int TAG_ORDER_CANCEL	= 2;
	private static final int TAG_ORDER_COMMENT	= 3;
	private static final int TAG_ORDER_PAY	= 4;
	private static final int TAG_ORDER_CONFIRM	= 5;
	
	protected PullToRefreshListView orderIngListView; // 列表视图
	public OrderListAdapter orderAdapter; // 适配器
	/**
	 * Paging cursor taken from each list reply; a load-more request sends it, and a refresh sends
	 * 0 instead.
	 */
	public int lastId = 0;                       
	/**
	 * Backing list for the adapter; refreshOrder_result and clearData replace this instance, so
	 * adapter.setData must be called after each replacement or the adapter keeps showing the old
	 * list.
	 */
	List<OrderEntity> dataList = new ArrayList<OrderEntity>();
	/**
	 * isFirstLoaded, isVisible and pageReady together gate the first emptyView.start(), which runs
	 * in whichever of onActivityCreated or setUserVisibleHint first sees the view built and the
	 * page visible; clearing isFirstLoaded makes it run once.
	 */
	public boolean isFirstLoaded = true; 	// 第一次加载
	public boolean isVisible = false; 		// 是否可见
	public boolean pageReady = false; 		// 是否完成组件装配
	public boolean haveMore = true;			// 判断是否还有更多数据
	protected EmptyView emptyView;
	
	protected View footerView;				//加载更多栏
	private ExHandler handler;
	/**
	 * Lets the anonymous dialog listeners pass this fragment to Http as its listener.
	 */
	private OrderBaseFragment instant;
	public UserEntity user;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			pageReady = true; // 页面组件准备完毕
			initView();
			if (isVisible && isFirstLoaded) {
				isFirstLoaded = false;
				emptyView.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while building the view is reported with a toast, so the fragment is
			// left without its list setup rather than crashing.
			ToastUtils.makeTextShort(getActivity(), R.string.page_init_error);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = getUserVisibleHint();
		if (pageReady && isVisible && isFirstLoaded) {
			isFirstLoaded = false;
			emptyView.start();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads the first page, including on return from the pay, comment or detail
		// screens.
		refreshOrder();
	}

	// 列表滑动监听事件
	class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// 下拉刷新
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshOrder();
				}
			}, 1000);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// 上啦加载更多
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadOrder();
				}
			}, 1000);
		}
	}

	private void initView() {
		instant = this;
		orderIngListView = (PullToRefreshListView)f(getListViewId());
		orderIngListView.setOnRefreshListener(new RefreshListener());
		orderIngListView.setOnItemClickListener(new ItemClick());
		this.user = AppConfig.getLoginUser();

		orderAdapter = new OrderListAdapter(getActivity(), dataList, this);
		// 设置适配器
		orderIngListView.setAdapter(orderAdapter);
		handler = new ExHandler(this);
		// LoadOrderData is the callback handed to the empty view; it schedules a refresh after
		// 1000 ms.
		emptyView = new EmptyView(activity, new LoadOrderData());
		emptyView.setTip(getNullTip());
		orderIngListView.setEmptyView(emptyView);
		footerView = app.emptyView(R.string.order_no_more);
		// haveMore starts as true, so the first call sets both pull directions and adds no footer.
		noreMore();		
	}
	
	private void doClick(Object obj){
		// Removing the pending message before posting a new one means taps closer than 300 ms act
		// only once, using the last tap's payload; for example, delete and then cancel tapped 100
		// ms apart runs only the cancel.
		handler.removeMessages(TAG_ORDER_DCC);
		Message msg = Message.obtain();
		msg.what = TAG_ORDER_DCC;
		msg.obj = obj;
		handler.sendMessageDelayed(msg, 300);
	}

	@Override
	public void onDeleteOrder(int orderId) {
		doClick(new Object[]{TAG_ORDER_DELETE, orderId});
	}

	@Override
	public void onCancelOrder(int orderId) {
		doClick(new Object[]{TAG_ORDER_CANCEL, orderId});
	}
	
	@Override
	public void onCommentOrder(int OrderId, int teacherId, String avater, String tName,
			String sName) {
		// The order of elements in this array must match the indexes processDCC reads for the same
		// type.
		doClick(new Object[]{TAG_ORDER_COMMENT, OrderId, teacherId, avater, tName, sName});
	}

	@Override
	public void onPayOrder(int orderId, int count, int price, int money, String teacherName, String subjectName, String classType, String classWay) {
		doClick(new Object[]{TAG_ORDER_PAY, orderId, count, price, money, teacherName, subjectName, classType, classWay});
	}

	@Override
	public void onConfirmOrder(int orderId, int teacherId) {
		doClick(new Object[]{TAG_ORDER_CONFIRM, orderId, teacherId});
	}
	
	@Override
	public void onClickAvatar(int teacherId) {
		this.openToContactTeacher(teacherId);
	}
	
	//打开老师预约界面
	public void openToContactTeacher(int teacherId) {
		Intent sIntent = new Intent(activity, TeacherHomeActivity.class);		// 预约老师
		// The teacher id is passed as a String extra, not an int.
		sIntent.putExtra("teacherId", teacherId+"");
		startActivity(sIntent);
	}
	
	private void doDeleteOrder(final int orderId){
		openAlert(SweetAlertDialog.WARNING_TYPE, getString(R.string.order_delete_tip), 
				new SweetAlertDialog.OnSweetClickListener(){
			// Flag kept for each dialog so that a second tap on confirm does not send a second
			// delete while the first is still pending.
			boolean isDeleting = false;
			
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				if(isDeleting == false){
					// The dialog is made non-cancelable while the request runs, so it can only be
					// closed by the result or failure handler.
					alert.setCancelable(false);
					alert.setConfirmText(getString(R.string.order_delete_ing));
					isDeleting = true;
					JSONObject params = new JSONObject();
					params.put("id", orderId);				// 订单ID
					params.put("studentId", user.getStudentId());  	//学生ID
					app.setAuth(params);
					// On success, the result handler reads token.id as the id of the order to
					// remove.
					Token token = new Token(RequestTag.R_ORDER_DELETE_T, orderId);
					Http.post(token, Api.TEACHER_ORDER_DELETE, params, instant);
				}
			}
		});	
	}
	
	/**
	 * 删除订单返回 
	 * @param rsjson
	 */
	private void doDeleteOrder_result(JSONObject rsjson, int orderId){
		// Dismisses whichever dialog is held in the shared alert field.
		alert.dismiss();
		if(rsjson.getIntValue("errorCode") == 0){
			ToastUtils.makeTextShort(getActivity(), R.string.order_delete_success);
			// 从列表中删除该订单
			for(OrderEntity order: dataList){
				if(order.getId() == orderId){
					// The break right after remove is required, because continuing a for-each over
					// an ArrayList after removing from it throws ConcurrentModificationException.
					dataList.remove(order);
					break;
				}
			}
			orderAdapter.setData(dataList);
			orderAdapter.notifyDataSetChanged();
			if(dataList.size()==0){
				emptyView.stop();
			}
		}else{
			ToastUtils.makeTextShort(activity, R.string.order_delete_fail);
		}
	}
	
	public void doCancelOrder(final int orderId){
		openAlert(SweetAlertDialog.WARNING_TYPE, getString(R.string.order_cancel_tip), new SweetAlertDialog.OnSweetClickListener(){
			boolean isDeleting = false;
			
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				if(isDeleting == false){
					alert.setCancelable(false);
					alert.setConfirmText(getString(R.string.order_cancel_ing));
					isDeleting = true;
					JSONObject params = new JSONObject();
					params.put("id", orderId);				// 订单ID
					params.put("teacherId", user.getTeacherId());  	//老师ID
					params.put("cancelPerson", "l");
					app.setAuth(params);
					Http.post(new Token(RequestTag.R_ORDER_CANCEL_T), Api.TEACHER_ORDER_CANCEL, params, instant);
				}
			}
		});			
	}
	
	private void doCancelOrder_result(JSONObject rsjson){
		alert.dismiss();
		if(rsjson.getIntValue("errorCode") != 0){
			ToastUtils.makeTextShort(activity, R.string.order_cancel_fail);
		}else{
			ToastUtils.makeTextShort(getActivity(), R.string.order_cancel_success);
			// A successful cancel reloads the whole list rather than editing it in place.
			refreshOrder();
		}
	}
	
	//打开评价界面
	public void doCommentOrder(int OrderId, int teacherId, String avater, String tName, String sName){
		Intent intent = new Intent();
		intent.setClass(getActivity(), OrderCommentActivity.class);
		intent.putExtra("commentOrderId", OrderId);
		intent.putExtra("commentTeacherId", teacherId);
		intent.putExtra("teacherAvater", avater);
		intent.putExtra("teacherName", tName);
		intent.putExtra("subjectName", sName);
		getActivity().startActivity(intent);
	}
	
	//支付订单
	public void doPayOrder(int orderId, int count, int price, int money, String teacherName, String subjectName, String classType, String classWay){
		Intent intent = new Intent(getActivity(), PayActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("count", count);
		intent.putExtra("price", price);
		intent.putExtra("money", money);
		intent.putExtra("teacherName", teacherName);
		intent.putExtra("subjectName", subjectName);
		intent.putExtra("classType", classType);
		intent.putExtra("classWay", classWay);
		getActivity().startActivity(intent);
	}
	
	public void doConfirmOrder(final int orderId, final int teacherId){
		openAlert(SweetAlertDialog.WARNING_TYPE, getString(R.string.order_confirm_tip), new SweetAlertDialog.OnSweetClickListener(){
			boolean isConfirmed = false;
			
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				// Taps that count as a fast double click are ignored before the per-dialog flag is
				// even checked.
				if(ClickUtils.isFastDoubleClick() == false){
					if(isConfirmed == false){
						alert.setCancelable(false);
						alert.setConfirmText(getString(R.string.order_confirm_ing));
						isConfirmed = true;
						confirmOrder(orderId, teacherId);
					}
				}
			}
		});			
	}
	
	// 确认完成订单
	private void confirmOrder(int orderId, int teacherId) {
		JSONObject json = new JSONObject();
		json.put("studentId", AppConfig.getLoginUser().getStudentId());
		json.put("id", orderId);
		json.put("teacherId", teacherId);
		String url = Api.ORDER_HOST + "completeOrder.do";
		Token token = new Token(RequestTag.S_CONFIRM_ORDER);
		// token.id carries the order id so that onSuccess can pass it to doConfirmOrder_result.
		token.id = orderId;
		app.setAuth(json);
		Http.post(token, url, json, this);
	}
	
	private void doConfirmOrder_result(JSONObject rsjson, int orderId) {
		OrderEntity confirmOrder = new OrderEntity();
		alert.dismiss();
		if(rsjson.getIntValue("errorCode") == 0){
			ToastUtils.makeTextShort(getActivity(), R.string.order_confirm_success);
			// 从列表中删除该订单
			for(OrderEntity order: dataList){
				if(order.getId() == orderId){
					// The removed row supplies the teacher, avatar and class name that the comment
					// screen is opened with.
					confirmOrder = order;
					dataList.remove(order);
					break;
				}
			}
			orderAdapter.setData(dataList);
			orderAdapter.notifyDataSetChanged();
			
			Intent intent = new Intent();
			// Order fragments that registered for this action, such as DonePayFragment, reload
			// their lists when it arrives.
			intent.setAction("confirm_order_result_ok");
			getActivity().sendBroadcast(intent);	
			
			// 打开评价界面
			this.doCommentOrder(confirmOrder.getId(), confirmOrder.getTeacherId(), confirmOrder.getAvatar(), 
					confirmOrder.getTeacherName(), confirmOrder.getClassName());
		}else{
			ToastUtils.makeTextShort(activity, R.string.order_confirm_fail);
		}
	}
	
	/**
	 * Only one dialog is tracked at a time; openAlert replaces it, and every result and failure
	 * path for delete, cancel and confirm dismisses the current one.
	 */
	private SweetAlertDialog alert;
	
	/**
	 * 打开提示框
	 * @param type
	 * @param text
	 * @param listener
	 */
	private void openAlert(int type, String text, SweetAlertDialog.OnSweetClickListener listener){
		alert = new SweetAlertDialog(getActivity(), type);
		alert.setTitleText(text);
		alert.setCancelable(true);
		alert.setCanceledOnTouchOutside(true);
		alert.setConfirmClickListener(listener);
		alert.show();
	}
	
	/**
	 * 进行订单加载重写
	 * getRequestTag();获取请求标志码
	 */
	public abstract void loadOrder();

	/**
	 * 进行订单刷新
	 * getRefreshRequestTag();获取请求替标志码
	 */
	public abstract void refreshOrder();

	/**
	 * 获取订单列表id
	 * 
	 * @return
	 */
	public abstract int getListViewId();

	/**
	 * 获取订单为空提示文字
	 * 
	 * @return
	 */
	public abstract int getNullTip();

	/**
	 * 获取请求标志
	 */
	public abstract int getRequestTag();

	/**
	 * 获取请求标志
	 */
	public abstract int getRefreshRequestTag();

	// =================================实现接口监听==========================================================
	@Override
	public void onStart(Token token) {
	}

	@Override
	public void onLoading(Token token, long total, long current,
			boolean isUploading) {

	}

	@Override
	public void onSuccess(Token token, String result) {
		JSONObject rsjson = JSON.parseObject(result);
		
		// These are separate ifs rather than else-ifs, so the tags must be distinct or one reply
		// would run several handlers.
		if (token.requestCode == getRequestTag()) {
			loadOrder_result(rsjson);
		}
		if (token.requestCode == getRefreshRequestTag()) {
			refreshOrder_result(rsjson);
		}
		if (token.requestCode == RequestTag.R_ORDER_DELETE_T) {
			doDeleteOrder_result(rsjson, token.id);
		}
		if (token.requestCode == RequestTag.R_ORDER_CANCEL_T) {
			doCancelOrder_result(rsjson);
		}
		if (token.requestCode == RequestTag.S_CONFIRM_ORDER) {
			doConfirmOrder_result(rsjson, token.id);
		}
	}

	@Override
	public void onFailure(Token token, HttpException exp) {
		// The empty view is stopped only when a list request fails while nothing has been shown
		// yet.
		if (dataList.size() == 0 && (token.requestCode == getRequestTag() || token.requestCode == getRefreshRequestTag())) {
			emptyView.stop();
		}
		if (token.requestCode == getRefreshRequestTag()) {
			// Only the refresh tag ends the pull animation on failure.
			orderIngListView.onRefreshComplete();
		}
		if (token.requestCode == RequestTag.R_ORDER_DELETE_T) {
			alert.dismiss();
			ToastUtils.makeTextCenterShort(getActivity(), R.string.order_delete_fail);
		}
		if (token.requestCode == RequestTag.R_ORDER_CANCEL_T) {
			alert.dismiss();
			ToastUtils.makeTextCenterShort(getActivity(), R.string.order_cancel_fail);
		}
		if (token.requestCode == RequestTag.S_CONFIRM_ORDER) {
			alert.dismiss();
			ToastUtils.makeTextCenterShort(getActivity(), R.string.order_confirm_fail);
		}
		// The generic connection toast is shown for every failure, on top of any action-specific
		// toast.
		ToastUtils.makeTextShort(getActivity(),
				R.string.connect_failuer_toast);
	}

	@Override
	public void onAuthError(Token token) {
		ToastUtils.makeTextShort(getActivity(), R.string.request_unsafe);
	}

	/**
	 * 加载数据 -- 第一次加载时完成
	 */
	class LoadOrderData implements EmptyView.OnloadData {

		@Override
		public void loadData() {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshOrder();
				}
			}, 1000);
		}
	}

	// 订单加载结果
	private void loadOrder_result(JSONObject rsjson) {
		// For list replies, the mere presence of errorCode means failure, while the action
		// handlers instead check whether errorCode is 0.
		if(rsjson.containsKey("errorCode")){
			if(dataList.size()==0){
				emptyView.stop();
			}else{
				orderIngListView.onRefreshComplete();
				ToastUtils.makeTextShort(getActivity(), R.string.request_error);
			}
		}else{
			lastId = rsjson.getIntValue("lastId");
			// Appends the new page; for example, 10 rows shown plus a page of 10 gives 20 rows.
			dataList.addAll(JSON.parseArray(rsjson.getString("list"),
					OrderEntity.class));
			if (dataList.size() == 0) { // 无数据
				emptyView.stop();
				orderIngListView.onRefreshComplete();
			} else { // 有数据
				orderAdapter.setData(dataList);
				orderAdapter.notifyDataSetChanged();
				orderIngListView.onRefreshComplete();
				// haveMore is updated only when the list is non-empty, so an empty reply keeps the
				// previous pull mode.
				haveMore = rsjson.getBooleanValue("haveMore");	//设置服务器返回标志
				noreMore();										//刷新时处理尾部视图
			}
		}
	}

	// 订单刷新结果
	private void refreshOrder_result(JSONObject rsjson) {
		if(rsjson.containsKey("errorCode")){
			if(dataList.size()==0){
				emptyView.stop();
			}else{
				orderIngListView.onRefreshComplete();
				ToastUtils.makeTextShort(getActivity(), R.string.request_error);
			}
		}else{
			lastId = rsjson.getIntValue("lastId");
			clearData();	//清除数据
			// The parsed list becomes the new dataList instance, and the empty one made by
			// clearData is discarded.
			dataList = JSON.parseArray(rsjson.getString("list"),
					OrderEntity.class);
			if (dataList.size() == 0) { // 无数据
				emptyView.stop();
				orderIngListView.onRefreshComplete();
			} else { // 有数据
				orderAdapter.setData(dataList);
				orderAdapter.notifyDataSetChanged();
				orderIngListView.onRefreshComplete();
				haveMore = rsjson.getBooleanValue("haveMore");				//设置服务器返回标志
				noreMore();													//刷新时处理尾部视图
			}
		}
	}
	
	public void clearData(){
		
		dataList = new ArrayList<OrderEntity>();
		orderAdapter.setData(dataList);
		// The adapter is set on the list again so the view restarts from the emptied data.
		orderIngListView.setAdapter(orderAdapter);
		orderAdapter.notifyDataSetChanged();
	}

	/**
	 * 没有数据返回
	 */
	private void noreMore() {
		// The footer is removed first so that it is never added twice across repeated calls.
		orderIngListView.getRefreshableView().removeFooterView(footerView);	// 尾部视图只加一次
		if(haveMore == false){
			// With no more pages, pull-up loading is turned off and the footer marks the end of
			// the list.
			orderIngListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);		// 只有头部刷新
			orderIngListView.getRefreshableView().addFooterView(footerView);		// 添加尾部视图
		}else{
			orderIngListView.setMode(PullToRefreshBase.Mode.BOTH);				//刷新模式
		}
	}

	/**
	 * 每个列表的点击监听 -- 跳转订单详情页面
	 */
	class ItemClick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			// Skips the row at position dataList.size()+2, the position this code treats as the
			// footer; every other row reads the order id from its order_id TextView.
			if(pos-2 != dataList.size()){
				TextView t = (TextView)view.findViewById(R.id.order_id);
				// parseInt throws NumberFormatException if the TextView does not hold an integer.
				int orderId = Integer.parseInt(t.getText().toString());	
				Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
				intent.putExtra("orderId", orderId);
				getActivity().startActivity(intent);
			}
		}
	}
	
	public void processDCC(Message msg){
		Object[] params = (Object[]) msg.obj;
		// Each element is turned into a String and then parsed, so both boxed Integers and numeric
		// Strings give an int.
		int type = Integer.parseInt(""+params[0]);
		int orderId = Integer.parseInt(""+params[1]);
		// An unknown type matches no case and does nothing.
		switch(type){
		case TAG_ORDER_DELETE:
			doDeleteOrder(orderId);
			break;
		case TAG_ORDER_COMMENT:
			int teacherId = Integer.parseInt(""+params[2]);
			String avater = ""+params[3];
			String tName = ""+params[4];
			String sName = ""+params[5];
			doCommentOrder(orderId, teacherId, avater, tName, sName);
			break;
		case TAG_ORDER_PAY:
			int count = Integer.parseInt(""+params[2]);
			int price = Integer.parseInt(""+params[3]);
			int money = Integer.parseInt(""+params[4]);
			String tName0 = ""+params[5];
			String sName0 = ""+params[6];
			String classType = ""+params[7];
			String classWay = ""+params[8];
			doPayOrder(orderId, count, price, money, tName0, sName0, classType, classWay);
			break;
		case TAG_ORDER_CANCEL:
			doCancelOrder(orderId);
			break;
		case TAG_ORDER_CONFIRM:
			int teacherId0 = Integer.parseInt(""+params[2]);
			doConfirmOrder(orderId, teacherId0);
			break;
		}
	}

}
