package app.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;

import app.ads.nav.PageNavigator;
import app.util.DeviceInfo;

/**
 *
 * 页面布局Bar的控制类 <br/>
 *
 */
public class TopBarViewModel {

    /** 页面导航器接口，用于执行跳转 */
    public PageNavigator navigator;

    /** 上下文（用于读取版本号） */
    public Context context;

    /** 版本号信息（使用ObservableField以便更新UI） */
    public ObservableField<String> versionText;

    /**
     * 初始化页面层控制类
     * @param navigator 用于导航的页面管理器
     * @param context 当前的上下文
     */
    public TopBarViewModel(PageNavigator navigator, Context context) {
        // context is stored before initVersion runs, because the version name is read through it.
        this.context = context;
        this.navigator = navigator;
        // 生成版本号文本
        initVersion();
    }

    /************************************************导航跳转***************************************************/

    /**
     * [监听回调]
     * [导航跳转]
     * 返回按钮点击事件
     * @param view 被点击的视图
     */
    public void onBackClick(View view) {
        // 调用页面导航器的返回方法
        navigator.back();
    }

    /**
     * [监听回调]
     * [导航跳转]
     * 规则说明按钮点击事件
     * @param view 被点击的视图
     */
    public void onRulesClick(View view) {
        // 调用页面导航器的规则页面方法
        navigator.openRules();
    }

    /**
     * [监听回调]
     * [导航跳转]
     * 帮助按钮点击事件
     * @param view 被点击的视图
     */
    public void onHelpClick(View view) {
        // 调用页面导航器的帮助页面方法
        navigator.openHelp();
    }


    /************************************************绑定数据***************************************************/

    /**
     * 初始化版本号值，格式为“V x.x.x”。<br/>
     * 版本号取自应用的版本名称。
     */
    public final void initVersion() {
        // 构造版本号显示文本，如 "V 1.0.0"
        versionText = new ObservableField<>();
        // Example: a version name of 2.3.1 is shown as "V 2.3.1". The field is created here, so it
        // is non-null once the constructor returns.
        versionText.set("V " + DeviceInfo.getAppVersionName(context));
    }
}
