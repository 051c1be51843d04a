/*
 * Displays a read-only diagnostic report in one vertical list: app and SDK identity, device,
 * system, network, SDK privacy switches and runtime permission states. onCreate sets mAct, finds
 * the RecyclerView, then runs initData to fill the shared list before initAdapter hands that same
 * list to BasicInfoAdapter. The helper methods each turn one source into a display value. For
 * privacy and permission rows that value is an int where 1 means enabled or granted. Other rows
 * hold strings, with "-", "" or "无网络" when nothing is available.
 */
package xyz.calretra.amps.debuggertool.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.debuggertool.R;
import xyz.calretra.amps.debuggertool.bean.BasicInfoBean;
import xyz.calretra.amps.debuggertool.view.adapter.BasicInfoAdapter;
import xyz.calretra.common.info.DeviceInfo;

public class BasicInfoActivity extends BaseActivity{
    private RecyclerView rvBasicInfo;
    private BasicInfoAdapter expandableAdapter;
    /**
     * Filled once by initData and then passed by reference to the adapter, so the adapter shows
     * entries in insertion order.
     */
    private List<BasicInfoBean> list = new ArrayList();

    /**
     * 权限查询：已授予返回1，未授予或未知返回0，其他结果原样返回
     */
    private int getPermissionGranted(String permission) {
        // Starts as PERMISSION_DENIED (-1), so a label that matches no case falls through the
        // default branch and is reported as 0.
        int result = PackageManager.PERMISSION_DENIED;
        switch (permission) {
            case "获取精确位置":
                result = ContextCompat.checkSelfPermission(mAct, Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            case "获取大致位置":
                result = ContextCompat.checkSelfPermission(mAct, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case "写入外部储存":
                result = ContextCompat.checkSelfPermission(mAct, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case "获取网络状态":
                result = ContextCompat.checkSelfPermission(mAct, Manifest.permission.ACCESS_NETWORK_STATE);
                break;
            case "网络":
                result = ContextCompat.checkSelfPermission(mAct, Manifest.permission.INTERNET);
                break;
            case "读取手机状态":
                result = ContextCompat.checkSelfPermission(mAct, Manifest.permission.READ_PHONE_STATE);
                break;
            case "获取wifi状态":
                result = ContextCompat.checkSelfPermission(mAct, Manifest.permission.ACCESS_WIFI_STATE);
                break;
            case "get tasks":
                result = ContextCompat.checkSelfPermission(mAct, Manifest.permission.GET_TASKS);
                break;
            case "wake lock":
                result = ContextCompat.checkSelfPermission(mAct, Manifest.permission.WAKE_LOCK);
                break;
            case "获取安装信息":
                result = ContextCompat.checkSelfPermission(mAct, Manifest.permission.REQUEST_INSTALL_PACKAGES);
                break;
            default:
                break;
        }
        // Example: checkSelfPermission returns PERMISSION_GRANTED (0), which maps to 1, and
        // PERMISSION_DENIED (-1) maps to 0, so in the list 1 means granted.
        return result == PackageManager.PERMISSION_GRANTED ? 1 : (result == PackageManager.PERMISSION_DENIED ? 0 : result);
    }

    /**
     * Maps a privacy-config key to 1 when the SDK's init config reports true and 0 otherwise. An
     * unrecognised key also yields 0, so it cannot be told apart from a disabled switch.
     */
    private int getSDKPrivacyConfig(String config){
        int result = 0;
        switch (config){
            case "isCanUseLocation":
                result = AMPSSDK.getInitConfig().getPrivacyConfig().isCanUseLocation() ? 1 : 0;
                break;
            case "isCanUsePhoneState":
                result = AMPSSDK.getInitConfig().getPrivacyConfig().isCanUsePhoneState() ? 1 : 0;
                break;
            case "isCanUseWifiState":
                result = AMPSSDK.getInitConfig().getPrivacyConfig().isCanUseWifiState() ? 1 : 0;
                break;
            case "isCanUseMacAddress":
                result = AMPSSDK.getInitConfig().getPrivacyConfig().isCanUseMacAddress() ? 1 : 0;
                break;
            case "isCanUseIP":
                result = AMPSSDK.getInitConfig().getPrivacyConfig().isCanUseIP() ? 1 : 0;
                break;
            case "isCanUseWriteExternal":
                result = AMPSSDK.getInitConfig().getPrivacyConfig().isCanUseWriteExternal() ? 1 : 0;
                break;
            case "isCanUseAppList":
                result = AMPSSDK.getInitConfig().getPrivacyConfig().isCanUseAppList() ? 1 : 0;
                break;
            case "isCanUseAndroidId":
                result = AMPSSDK.getInitConfig().getPrivacyConfig().isCanUseAndroidId() ? 1 : 0;
                break;
            case "isCanUseOaid":
                result = AMPSSDK.getInitConfig().getPrivacyConfig().isCanUseOaid() ? 1 : 0;
                break;
            case "isSupportPersonalized":
                result = AMPSSDK.getInitConfig().getPrivacyConfig().isSupportPersonalized() ? 1 : 0;
                break;
            case "isCanUseSimOperator":
                result = AMPSSDK.getInitConfig().getPrivacyConfig().isCanUseSimOperator() ? 1 : 0;
                break;
            case "isCanUseRecordAudio":
                result = AMPSSDK.getInitConfig().getPrivacyConfig().isCanUseRecordAudio() ? 1 : 0;
                break;
            case "isCanUseShakeAd":
                result = AMPSSDK.getInitConfig().getPrivacyConfig().isCanUseShakeAd() ? 1 : 0;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 初始化recyclerView
     */
    private void initAdapter() {
        // Uses the list that initData has already filled, so initData must run first, as onCreate
        // does.
        expandableAdapter = new BasicInfoAdapter(mAct, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mAct, RecyclerView.VERTICAL, false);

        rvBasicInfo.setLayoutManager(layoutManager);
        rvBasicInfo.addItemDecoration(new DividerItemDecoration(mAct, DividerItemDecoration.VERTICAL));
        rvBasicInfo.setAdapter(expandableAdapter);
    }

    /**
     * 设置数据
     */
    private void initData() {
        // One try block covers every row. If any call throws, such as getPackageInfo, the rows
        // already added stay and all later rows are skipped, leaving a truncated list rather than
        // a crash.
        try{
            // Entries built with a boolean true are placed between the groups of value rows that
            // follow them; the groups appear in exactly this order.
            list.add(new BasicInfoBean("基本信息", true));
            list.add(new BasicInfoBean("应用包名", getPackageName()));
            list.add(new BasicInfoBean("应用版本名", getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
            // versionCode is an int, so it is turned into a String by concatenating it with "".
            list.add(new BasicInfoBean("应用版本号", "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode));
            list.add(new BasicInfoBean("AppID", AMPSSDK.getInitConfig().getAppId()));
            list.add(new BasicInfoBean("SDK版本", AMPSSDK.getSdkVersion()));
            list.add(new BasicInfoBean("Debugger UI版本", "1.0.2"));
            list.add(new BasicInfoBean("是否初始化", AMPSSDK.isInit() ? "是": "否"));
            list.add(new BasicInfoBean("设备信息", true));
            list.add(new BasicInfoBean("品牌", Build.BRAND));
            list.add(new BasicInfoBean("型号", Build.MODEL));
            String oaid = DeviceInfo.getInstance(mAct).getOaid();
            // An empty or null OAID is shown as "-" so the row is never blank.
            list.add(new BasicInfoBean("OAID", TextUtils.isEmpty(oaid) ? "-" : oaid));
            list.add(new BasicInfoBean("Android ID", getAndroidId(mAct)));
            list.add(new BasicInfoBean("系统信息", true));
            list.add(new BasicInfoBean("系统版本名", Build.VERSION.RELEASE));
            list.add(new BasicInfoBean("系统版本号", Build.VERSION.SDK_INT + ""));
            list.add(new BasicInfoBean("系统语言", Locale.getDefault().getLanguage()));
            list.add(new BasicInfoBean("系统时区", TimeZone.getDefault().getID()));
            list.add(new BasicInfoBean("网络信息", true));
            list.add(new BasicInfoBean("网络类型", getNetworkType(mAct)));
            list.add(new BasicInfoBean("IP地址", getIpAddress()));
            list.add(new BasicInfoBean("SDK隐私配置", true));
            // The keys passed here must match the case labels in getSDKPrivacyConfig exactly, or
            // the row silently shows 0.
            list.add(new BasicInfoBean("isCanUsePhoneState", getSDKPrivacyConfig("isCanUsePhoneState")));
            list.add(new BasicInfoBean("isSupportPersonalized", getSDKPrivacyConfig("isSupportPersonalized")));
            list.add(new BasicInfoBean("isCanUseLocation", getSDKPrivacyConfig("isCanUseLocation")));
            list.add(new BasicInfoBean("isCanUseWifiState", getSDKPrivacyConfig("isCanUseWifiState")));
            list.add(new BasicInfoBean("isCanUseOaid", getSDKPrivacyConfig("isCanUseOaid")));
            list.add(new BasicInfoBean("isCanUseAppList", getSDKPrivacyConfig("isCanUseAppList")));
            list.add(new BasicInfoBean("isCanUseAndroidId", getSDKPrivacyConfig("isCanUseAndroidId")));
            list.add(new BasicInfoBean("isCanUseMacAddress", getSDKPrivacyConfig("isCanUseMacAddress")));
            list.add(new BasicInfoBean("isCanUseWriteExternal", getSDKPrivacyConfig("isCanUseWriteExternal")));
            list.add(new BasicInfoBean("isCanUseShakeAd", getSDKPrivacyConfig("isCanUseShakeAd")));
            list.add(new BasicInfoBean("isCanUseRecordAudio", getSDKPrivacyConfig("isCanUseRecordAudio")));
            list.add(new BasicInfoBean("isCanUseIP", getSDKPrivacyConfig("isCanUseIP")));
            list.add(new BasicInfoBean("isCanUseSimOperator", getSDKPrivacyConfig("isCanUseSimOperator")));
            list.add(new BasicInfoBean("权限设置", true));
            // These labels double as the switch keys in getPermissionGranted, so renaming a row
            // label without changing its case makes it always read 0.
            list.add(new BasicInfoBean("网络", getPermissionGranted("网络")));
            list.add(new BasicInfoBean("读取手机状态", getPermissionGranted("读取手机状态")));
            list.add(new BasicInfoBean("获取网络状态", getPermissionGranted("获取网络状态")));
            list.add(new BasicInfoBean("写入外部储存", getPermissionGranted("写入外部储存")));
            list.add(new BasicInfoBean("获取wifi状态", getPermissionGranted("获取wifi状态")));
            list.add(new BasicInfoBean("获取大致位置", getPermissionGranted("获取大致位置")));
            list.add(new BasicInfoBean("获取安装信息", getPermissionGranted("获取安装信息")));
            list.add(new BasicInfoBean("get tasks", getPermissionGranted("get tasks")));
            list.add(new BasicInfoBean("获取精确位置", getPermissionGranted("获取精确位置")));
            list.add(new BasicInfoBean("wake lock", getPermissionGranted("wake lock")));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Launches this screen from the caller's activity with no extras; it needs none because all
     * data is gathered in onCreate.
     */
    public static void startActivity(Activity activity){
        Intent intent = new Intent(activity, BasicInfoActivity.class);
        activity.startActivity(intent);
    }

    public String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the first IPv4 address from any interface that is up and not loopback, or "" when
     * none is found or enumeration throws SocketException.
     */
    public String getIpAddress() {
        try {
            // 收集所有已启用、非回环网卡的地址，后加入的排在前面
            List<InetAddress> inetAddresses = new LinkedList<>();
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en .hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                if (intf.isUp() && !intf.isLoopback()) {
                    for (Enumeration<InetAddress> addrs = intf.getInetAddresses(); addrs.hasMoreElements();) {
                        inetAddresses.add(0, addrs.nextElement());
                    }
                }
            }
            for (InetAddress inetAddress : inetAddresses) {
                if (!inetAddress.isLoopbackAddress()) {
                    String hostAddress = inetAddress.getHostAddress();
                    // IPv6 host strings always contain ':', so an address without one is treated
                    // as IPv4.
                    boolean isIPv4 = hostAddress.indexOf(':') < 0;
                    if (isIPv4)
                        return hostAddress;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.amps_activity_basic_info;
    }

    /**
     * Returns the active network's type name, such as "WIFI" or "MOBILE", only when
     * ACCESS_NETWORK_STATE is granted and the network is connected. A missing permission and no
     * connection both give the same "无网络" text.
     */
    public String getNetworkType(Context context) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return networkInfo.getTypeName();
            }
        }
        return "无网络";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before initData, because its helpers query permissions, OAID and Android ID
        // through mAct.
        mAct = this;
        setTitle("基本信息");

        // Must be looked up before initAdapter, which calls methods on rvBasicInfo directly.
        rvBasicInfo = (RecyclerView) findViewById(R.id.rvBasicInfo);

        initData();
        initAdapter();
    }
}
