/*
 * Base for screens that set up in a fixed order when created, run registered callbacks when
 * destroyed, and open other activities by class with optional extras or a request code. Subclasses
 * supply the layout id and the view, data and listener setup steps. onCreate calls these steps
 * only after the layout is set, so view lookups inside them find inflated views. The empty video
 * hooks do nothing until a subclass overrides them.
 */
package com.brilavio.driverschool.base;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSkipActivity extends BaseActivity {
    protected static final int REQUEST_SETTING_GPS = 12;//GPS权限返回
    protected static final int REQUEST_LOGIN = 101;

    /**
     * Assigned in onCreate, so isForeground and any other code that reads it must run after
     * creation.
     */
    protected BaseActivity context;
    private ArrayList<OnDestroyListener> onDestroyListeners = new ArrayList<>();

    public void addOnDestroyListener(OnDestroyListener listener) {
        onDestroyListeners.add(listener);
    }


    /**
     * Compares this class's full name with the top activity of the most recent task. It returns
     * false when no task info comes back.
     */
    public boolean isForeground() {
        String tag = getClass().getName();
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
        if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
            return tag.equals(runningTaskInfo.get(0).topActivity.getClassName());
        }
        return false;
    }

    protected void savePlayerState() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        context = this;
        // The layout is set before super.onCreate and before the subclass hooks, so the base class
        // and initView both see the inflated views. getData runs after initView, so data it
        // fetches can go straight into views that already exist.
        setContentView(getLayoutId());
        super.onCreate(savedInstanceState);
        initView();
        getData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners run after the superclass teardown, in the order they were added. A listener
        // added twice runs twice.
        if (onDestroyListeners.size() > 0) {
            for (OnDestroyListener listener : onDestroyListeners) {
                listener.onDestroy();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 获取布局id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 获取上一界面传的数据
     */
    public abstract void getData();

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    @Override
    public void startActivity(Bundle bundle, Class cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @Override
    public void startActivityForResult(Class cls, int returnCode) {
        startActivityForResult(new Intent(this, cls), returnCode);
    }

    /**
     * Delegates to playVideoContent, which does nothing unless a subclass overrides it.
     */
    protected void startSpeed() {
        playVideoContent();
    }

    @Override
    public void startActivityForResult(Bundle bundle, Class cls, int returnCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, returnCode);
    }

    /**
     * 执行播放内容
     */
    protected void playVideoContent() {

    }

    @Override
    public void startActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public interface OnDestroyListener {
        void onDestroy();
    }
}
