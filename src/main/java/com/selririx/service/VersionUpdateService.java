/*
 * Checks whether a newer app version is on offer and walks the user through the upgrade. A
 * VersionTask fetches a Version from StudentDao off the main thread and stores it in the shared
 * version field. The task then compares its version number with the running app's version name. On
 * a mismatch it sends UPDATA_CLIENT to handler, which shows the upgrade dialog. Choosing to
 * upgrade downloads the package on a new thread behind a progress dialog and then launches the
 * system installer. check must run first, because the dialog and the download both read the
 * version field that the task fills.
 */
package com.selririx.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selririx.application.SelririxApplication;
import com.selririx.dao.StudentDao;
import com.selririx.entity.Version;
import com.selririx.stools.util.VersionUtil;

import java.io.File;

public class VersionUpdateService
{

    /**
     * Used for toasts, dialogs, the StudentDao and for starting the installer activity.
     */
    private Context context;
    private StudentDao studentDao;

    public VersionUpdateService(Context context)
    {
        this.context = context;
        this.studentDao = new StudentDao(context);
    }

    /**
     * The DAO call runs in doInBackground off the main thread; onPostExecute receives its result,
     * which may be null.
     */
    class VersionTask extends AsyncTask<Void, Void, Version>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected Version doInBackground(Void... params)
        {
            return studentDao.checkVersion();
        }

        @Override
        protected void onPostExecute(final Version result)
        {
            super.onPostExecute(result);

            // Kept in a field because showUpdataDialog and downLoadApk later read the summary and
            // file path from it.
            version = result;

            // Queues the decision on mHandler, whose looper is that of the thread that constructed
            // this service.
            mHandler.post(new Runnable()
            {

                @Override
                public void run()
                {
                    if (version != null)
                    {
                        String versionCode = SelririxApplication.versionName;
                        // 检测到是最新版本
                        if (versionCode.equals(version.getVersionNo()))
                        {
                            if (!notip)
                            {
                                Toast.makeText(context,
                                        "当前已是最新版本，无需升级！",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                        else
                        {
                            // The dialog is reached through handler's UPDATA_CLIENT case rather
                            // than being shown directly here.
                            Message msg = new Message();
                            msg.what = UPDATA_CLIENT;
                            handler.sendMessage(msg);
                        }
                    }
                    else
                    {
                        // A null result from the DAO is handled like an up-to-date version: at
                        // most the same toast, and no error message.
                        if (!notip)
                        {
                            Toast.makeText(context,
                                    "当前已是最新版本，无需升级！",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

        }

    }

    /**
     * notip is stored before the task starts because the posted Runnable reads it later; true
     * suppresses the "already latest" toast.
     */
    public void check(boolean notip)
    {
        this.notip = notip;
        new VersionTask().execute();
    }

    private Handler mHandler = new Handler();
    /**
     * Message codes dispatched by handler's switch.
     */
    private final int UPDATA_CLIENT = 1;
    private final int GET_UNDATAINFO_ERROR = 2;
    private final int DOWN_ERROR = 3;
    Version version;
    private boolean notip = false;

    /**
     * Codes other than the three listed fall through the switch and are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
            // 显示更新
                case UPDATA_CLIENT:
                    showUpdataDialog();
                    break;
                // 获取更新失败
                case GET_UNDATAINFO_ERROR:
                    Toast.makeText(context, "获取服务器更新信息失败", Toast.LENGTH_LONG)
                            .show();
                    break;
                case DOWN_ERROR:
                    // 下载新版本失败
                    Toast.makeText(context, "下载新版本失败", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     *
     * 显示更新对话框
     */
    public void showUpdataDialog()
    {
        // Reads version.getSummary(), so version must already have been set by a check that
        // returned a non-null result.
        AlertDialog.Builder builer = new AlertDialog.Builder(context);
        builer.setTitle("新版本特征");
        builer.setMessage(version.getSummary());
        builer.setPositiveButton("马上升级", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                downLoadApk();
            }
        });
        builer.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });
        AlertDialog dialog = builer.create();
        // Touching outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /* 下载APK文件 */
    protected void downLoadApk()
    {
        // pd is final so that the download thread can pass it on and dismiss it.
        final ProgressDialog pd;
        pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCancelable(false);
        pd.show();
        new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    // Passes the progress dialog along with the server file path to VersionUtil.
                    File file = VersionUtil.getFileFromServer(version.getFilePath(),
                            pd);
                    // Waits three seconds after the download returns before starting the
                    // installer.
                    sleep(3000);
                    installApk(file);
                    pd.dismiss();
                }
                catch (Exception e)
                {
                    // 下载失败
                    pd.dismiss();
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * An ACTION_VIEW intent carrying the package-archive MIME type and a file Uri hands the APK to
     * the system package installer.
     */
    protected void installApk(File file)
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
