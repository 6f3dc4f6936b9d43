package com.selririx.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.lidroid.xutils.exception.HttpException;
import com.selririx.activity.R;
import com.selririx.activity.base.BaseActivity;
import com.selririx.activity.main.me.MeFragment;
import com.selririx.activity.main.message.MessageFragment;
import com.selririx.activity.teacher.TeacherHomeActivity;
import com.selririx.android.lib.http.Http;
import com.selririx.android.lib.http.OnRequestListener;
import com.selririx.android.lib.http.Token;
import com.selririx.android.lib.utils.ToastUtils;
import com.selririx.application.MessageType;
import com.selririx.application.RequestTag;
import com.selririx.application.SelririxApplication;
import com.selririx.constant.Const;
import com.selririx.entity.UserEntity;
import com.selririx.ex.ExTabInfo;
import com.selririx.http.Api;
import com.selririx.stools.util.ShareUtils;
import com.selririx.stools.util.StringUtils;


public class MainActivity extends BaseActivity implements View.OnClickListener, OnRequestListener {
    private int current = Const.HOMT_INDEX;
    private int currentIndex;
    private TextView messageUnread;
    private LinearLayout[] tabClicks;
    public ExTabInfo tabInfo;

    public UserEntity userEntity;
    public boolean isConflict = false;
    private boolean isConflictDialogShow;
    private android.app.AlertDialog.Builder conflictBuilder;
    private android.app.AlertDialog.Builder accountRemovedBuilder;
    private boolean isAccountRemovedDialogShow;
    private Bundle bundle;

    private SelririxApplication app = SelririxApplication.getInstance();
    private int messageType;
    private NewMessageBroadcastReceiver receiver;
    private MyConnectionListener connectionListener = new MyConnectionListener();

    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            initCurrentPage();
            setupView();
            initStatus(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.makeTextCenterShort(this, R.string.page_init_error);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void initStatus(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
            app.logout(null);
            finish();
            startActivity(new Intent(this, MainActivity.class));
        } else {
            if (app.main != null) {
                app.main.finish();
            }
            app.main = this;
        }
    }

    private void initCurrentPage() {
        messageType = getIntent().getIntExtra("messageType", 0);
        if (messageType != 0) {
            if (MessageType.MESSAGE_TYPE_TEACHER_RECOMMEND == messageType) {
                current = 3;
            }
        }

        bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("current")) {
            current = bundle.getInt("current");
        }
    }

    private void setupView() {
        setContentView(R.layout.activity_main);
        messageUnread = fT(R.id.message_unread);

        initTabInfo();
        initTabClick();

        IntentFilter cmdIntentFilter = new IntentFilter(EMChatManager.getInstance().getCmdMessageBroadcastAction());
        registerReceiver(cmdMessageReceiver, cmdIntentFilter);
        EMChat.getInstance().setAppInited();
        setStatus();
    }

    private void setStatus() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (app.isLogin()) {
                    receiver = new NewMessageBroadcastReceiver();
                    IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
                    intentFilter.setPriority(3);
                    registerReceiver(receiver, intentFilter);
                    setUnread();
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(cmdMessageReceiver);
        handler.removeCallbacksAndMessages(null);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
        super.onDestroy();
    }

    private BroadcastReceiver cmdMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            EMMessage message = intent.getParcelableExtra("message");
            CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
            app.notifySystemMessage(cmdMsgBody);
        }
    };

    private void hx_login_ok() {
        EMChatManager.getInstance().addConnectionListener(connectionListener);
        setUnread();
    }

    private void hx_login_fail() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.makeTextShort(app.getApplicationContext(), R.string.login_fail);
            }
        });
        app.logout(new EMCallBack() {
            @Override
            public void onSuccess() {
                finish();
                startActivity(new Intent(app.getApplicationContext(), MainActivity.class));
            }

            @Override
            public void onProgress(int arg0, String arg1) {
            }

            @Override
            public void onError(int arg0, String arg1) {
            }

        });
    }

    private void setUnread() {
        int unread = EMChatManager.getInstance().getUnreadMsgsCount();
        if (messageUnread != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (unread == 0) {
                        sysMsgUnread();
                    } else {
                        messageUnread.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }



    public void sysMsgUnread() {
        if (app.isLogin()) {
            UserEntity user = app.getLoginUser();
            JSONObject param = new JSONObject();
            param.put("studentId", user.getStudentId());
            app.setAuth(param);
            Http.get(new Token(RequestTag.R_SYS_UNREAD_S), Api.STUDENT_SYSMSG_UNREAD, param, this);
        }
    }

    private void initTabClick() {
        tabClicks = new LinearLayout[]{fL(R.id.main_layout_schedule), fL(R.id.main_layout_order), fL(R.id.main_layout_home),
                fL(R.id.main_layout_message), fL(R.id.main_layout_me)};
        for (LinearLayout l : tabClicks) {
            l.setOnClickListener(this);
        }
    }

    private void initTabInfo() {
        ImageView[] icons = {fI(R.id.main_icon_schedule), fI(R.id.main_icon_order), fI(R.id.main_icon_home), fI(R.id.main_icon_message),
                fI(R.id.main_icon_me)};
        TextView[] texts = {fT(R.id.main_text_schedule), fT(R.id.main_text_order), fT(R.id.main_text_home), fT(R.id.main_text_message),
                fT(R.id.main_text_me)};
        tabInfo = new ExTabInfo(this, R.id.fragment_container, icons, texts, current);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabClicks.length; i++) {
            LinearLayout l = tabClicks[i];
            if (v.getId() == l.getId()) {
                if (Const.HOMT_INDEX != i) {
                    if (userEntity == null) {
                        openLogin();
                        return;
                    }
                }
                if (3 == i) {
                    setUnread();
                }
                tabInfo.setCurrent(i);
                currentIndex = i;
            }
        }
    }

    public void openTeacherHomePage(View v) {
        TextView idView = (TextView) v.findViewById(R.id.teacherId);
        String teacherId = idView.getText().toString();
        Intent intent = new Intent(this, TeacherHomeActivity.class);
        intent.putExtra("teacherId", teacherId);
        startActivity(intent);
    }

    public void selectSubject(View v) {
        HomeFragment home = (HomeFragment) tabInfo.getFragment(Const.HOMT_INDEX);
        home.selectSubject(v);
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.makeTextShort(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        switch (currentIndex) {
            case 3:
                MessageFragment message = (MessageFragment) tabInfo.getFragment(3);
                message.loadContact();
                break;
            case 4:
                MeFragment me = (MeFragment) tabInfo.getFragment(4);
                me.loadInfo();

                break;
            default:
                break;
        }
        userEntity = (UserEntity) ShareUtils.getObject(this, "x_user", UserEntity.class);
        if (userEntity != null) {
            setUnread();
        }
        super.onResume();
    }

    public void openChat(View v) {
        MessageFragment message = (MessageFragment) tabInfo.getFragment(3);
        message.openChat(v);
    }

    private Fragment getCurrentFragment() {
        return tabInfo.getFragment(currentIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (REQUEST_LOGIN_CODE == requestCode) {
                ToastUtils.makeTextShort(this, R.string.login_success);
                userEntity = (UserEntity) ShareUtils.getObject(this, "x_user", UserEntity.class);
                EMChatManager.getInstance().addConnectionListener(connectionListener);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showConflictDialog() {
        isConflictDialogShow = true;
        EMChatManager.getInstance().logout();
        String st = getResources().getString(R.string.Logoff_notification);
        if (!MainActivity.this.isFinishing()) {
            try {
                if (conflictBuilder == null)
                    conflictBuilder = new android.app.AlertDialog.Builder(MainActivity.this);
                conflictBuilder.setTitle(st);
                conflictBuilder.setMessage(R.string.connect_conflict);
                conflictBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        conflictBuilder = null;
                        SelririxApplication.getInstance().logout(null);
                        MainActivity.this.finish();
                        startActivity(new Intent(MainActivity.this, MainActivity.class));
                    }
                });
                conflictBuilder.setCancelable(false);
                conflictBuilder.create().show();
                isConflict = true;
            } catch (Exception e) {
            }
        }

    }

    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onDisconnected(final int error) {
            MainActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (error == -1023) {
                    } else if (error == -1014) {
                        showConflictDialog();
                    }
                }
            });

        }
    }

    private class NewMessageBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            abortBroadcast();
            if (userEntity != null) {
                String toChatUsername = StringUtils.getHXStudentAccount(userEntity.getAccount());
                String msgId = intent.getStringExtra("msgid");
                EMMessage msg = EMChatManager.getInstance().getMessage(msgId);
                String username = msg.getTo();
                if (username.equals(toChatUsername)) {

                    setUnread();
                    if (currentIndex == 3) {
                        MessageFragment message = (MessageFragment) tabInfo.getFragment(3);
                        message.loadContact();
                    }

                }
            }
        }
    }

    @Override
    public void onStart(Token token) {

    }

    @Override
    public void onLoading(Token token, long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(Token token, String result) {
        if (token.requestCode == RequestTag.R_SYS_UNREAD_S) {
            setSysUnread(result);
        }
    }

    public void setSysUnread(String result) {
        int unread = JSON.parseObject(result).getIntValue("count");
        if (unread == 0) {
            messageUnread.setVisibility(View.GONE);
        } else {
            messageUnread.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Token token, HttpException exp) {

    }

    @Override
    public void onAuthError(Token token) {

    }

}
