/*
 * Single entry point between the game and a channel adapter. Public calls are wrapped in small
 * Runnable tasks run through Activity.runOnUiThread, and those tasks call back into the
 * package-private getters here. The adapter factory is loaded by reflection from a configuration
 * class on first use and cached. That load also decides whether the adapter is native, which
 * controls the extra hook calls and asset check. The facade acts as the channel's login listener,
 * recording the current user in SessionHolder before relaying each result to the game's listener.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IPayExtend;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.LoginInfo;
import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.belsanex.cn.ganga.support.KeyTable;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SdkFacade implements SFOnlineLoginListener {
	 // 属性
    private boolean isAdapterNative = false;
    /**
     * Package-visible so LoginDelayTask can create it on the first login and reuse it for every
     * later delayed login.
     */
    Handler handler = null;
   
    
    // 静态属性
    private static SdkFacade instance;
    
    // 字段
    private IAdapterFactory adapterFactory;
    /**
     * May be null; each callback checks it before relaying, so results that arrive before
     * setLoginListener still update SessionHolder but reach no game listener.
     */
    private SFOnlineLoginListener loginListener; // 登录回调接口
    /**
     * Cached apart from the factory; it stays null while loading fails, so each pay-extend call
     * retries the load.
     */
    private IPayExtend payExtendImpl;

    // 获取实例
    public static synchronized SdkFacade getInstance() {
        // The method lock makes the null check and creation atomic, so concurrent first callers
        // share one instance.
        if (instance == null) {
            instance = new SdkFacade();
        }
        return instance;
    }

    /**
     * 获取渠道Activity生命周期实现类
     * @param context
     * @return
     */
    IActivityStub getActivityStub(Context context) {
        // Every lifecycle task goes through here, so the first such call also triggers the factory
        // load and the native check.
        return getAdapterFactory(context).activityStub();
    }

    /**
     * 初始化
     * @param activity
     */
    public final void init(Activity activity) {
        // runOnUiThread runs the task at once when already on the UI thread and otherwise queues
        // it, so init may return before the stub's onCreate has run.
        activity.runOnUiThread(new InitTask(this, activity));
    }

    /**
     * 非原生渠道时调用校验方法并检查sdk资源文件，
     * 如果验证错误，则直接关闭应用。
     * @param activity
     */
    protected final void verifyAndInit(Activity activity) {
        try {
            // The flag is already set here because InitTask calls getActivityStub, which loads the
            // factory, just before this method.
            if (!isAdapterNative) {
                // The hook class is resolved through the activity's own class loader, and its
                // method is invoked statically with the activity as the only argument.
                ClassLoader loader = activity.getClassLoader();
                Class cls = loader.loadClass(IUtils.bytesToString(KeyTable.hookClass));
                if (cls != null) {
                    Method method = cls.getMethod(IUtils.bytesToString(KeyTable.createHookMethod), Context.class);
                    if (method != null) {
                        method.invoke(null, activity);
                    } else {
                        Log.e("yijie", IUtils.bytesToString(KeyTable.createHookMissingMsg));
                    }
                } else {
                    Log.e("yijie", IUtils.bytesToString(KeyTable.hookClassMissingMsg));
                    System.exit(0);
                }
                // Runs only after the hook call; a missing asset ends the whole process with
                // status 0, not just the activity.
                if (!hasSdkAsset(activity)) {
                    Log.e("yijie", IUtils.bytesToString(KeyTable.sdkAssetMissingMsg));
                    System.exit(0);
                }
            }
        } catch (Exception e) {
            // Any reflection failure, including an exception thrown inside the hook, is printed
            // here and init continues.
            e.printStackTrace();
        }
    }

    /**
     * Looks for one named file inside one asset directory, comparing names without regard to case.
     * If the listing throws, it returns false, so an unreadable directory counts as a missing
     * file.
     */
    private static boolean hasSdkAsset(Activity activity) {
        try {
            String[] files = activity.getAssets().list(IUtils.bytesToString(KeyTable.sdkAssetDir));
            for (int i = 0; i < files.length; i++) {
                if (files[i].equalsIgnoreCase(IUtils.bytesToString(KeyTable.sdkAssetFile))) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 非原生渠道时在销毁阶段调用对应的钩子方法
     * @param activity
     */
    protected final void invokeHook(Activity activity) {
        try {
            // Same lookup as verifyAndInit but with the destroy method name and no asset check;
            // DestroyTask calls getActivityStub first, so the native flag is already known.
            if (!isAdapterNative) {
                ClassLoader loader = activity.getClassLoader();
                Class cls = loader.loadClass(IUtils.bytesToString(KeyTable.hookClass));
                if (cls != null) {
                    Method method = cls.getMethod(IUtils.bytesToString(KeyTable.destroyHookMethod), Context.class);
                    if (method != null) {
                        method.invoke(null, activity);
                    } else {
                        Log.e("yijie", IUtils.bytesToString(KeyTable.destroyHookMissingMsg));
                    }
                } else {
                    Log.e("yijie", IUtils.bytesToString(KeyTable.hookClassMissingMsg));
                    System.exit(0);
                }
            }
        } catch (Exception e) {
            // Failures are printed and swallowed so the destroy step still completes.
            e.printStackTrace();
        }
    }

    /**
     * The lifecycle methods below only queue a task; each task resolves the stub when it runs on
     * the UI thread.
     */
    public final void stop(Activity activity) {
        activity.runOnUiThread(new StopTask(this, activity));
    }

    public final void resume(Activity activity) {
        activity.runOnUiThread(new ResumeTask(this, activity));
    }

    public final void pause(Activity activity) {
        activity.runOnUiThread(new PauseTask(this, activity));
    }

    public final void restart(Activity activity) {
        activity.runOnUiThread(new RestartTask(this, activity));
    }

    public final void destroy(Activity activity) {
        activity.runOnUiThread(new DestroyTask(this, activity));
    }

    /**
     * 获取退出实现类
     * @param context
     * @return
     */
    IExiter getExiter(Context context) {
        return getAdapterFactory(context).exiter();
    }

    /**
     * 退出游戏
     * @param activity
     * @param listener
     */
    public final void exit(Activity activity, SFOnlineExitListener listener) {
        activity.runOnUiThread(new ExitTask(this, activity, listener));
    }

    /**
     * 获取充值实现类
     * @param context
     * @return
     */
    ICharger getCharger(Context context) {
        return getAdapterFactory(context).charger();
    }

    /**
     * 充值
     * @param context
     * @param productName
     * @param amount
     * @param rate
     * @param extData
     * @param chargCode
     * @param payListener
     */
    public final void charge(Context context, String productName, int amount, int rate
            , String extData, String chargCode, SFOnlinePayResultListener payListener) {
        // The context must be an Activity, because the next line casts it to post the task; any
        // other Context type throws ClassCastException before anything is queued.
        PayInfo payInfo = new PayInfo(productName, amount, rate, chargCode, extData, payListener);
        ((Activity) context).runOnUiThread(new ChargeTask(this, context, payInfo));
    }

    /**
     * 支付
     * @param context
     * @param productId
     * @param productName
     * @param amount
     * @param productDesc
     * @param extData
     * @param payListener
     */
    public final void pay(Context context, int productId, String productName, int amount
            , String productDesc, String extData, SFOnlinePayResultListener payListener) {
        // Same Activity cast rule as charge; the queued task calls the charger's pay method rather
        // than charge.
        PayInfo payInfo = new PayInfo(productName, productId, amount, extData, productDesc, payListener);
        ((Activity) context).runOnUiThread(new PayTask(this, context, payInfo));
    }

    /**
     * 获取渠道工厂实现
     * @param context
     * @return
     */
    private IAdapterFactory getAdapterFactory(Context context) {
        // Cached after the first successful load; a failed load leaves the field null, so the next
        // call tries again.
        if (adapterFactory != null) {
            return adapterFactory;
        } else {
            Class cls = null;
            ClassLoader cl = null;
            String clsName = null;
            try {
            	cl = context.getClassLoader();
                // The configuration class exposes a static no-argument getter that returns the
                // factory's class name.
                cls = cl.loadClass(IUtils.bytesToString(KeyTable.adapterConfigClass));
                Method method = cls.getMethod(IUtils.bytesToString(KeyTable.factoryClassGetter));
                clsName = (String) method.invoke(null);
                // 如果是原生渠道，则不需要验证
                if (clsName.equalsIgnoreCase(IUtils.bytesToString(KeyTable.nativeAdapterClass))) {
                    // Only this line and the initial value assign the flag, and the factory loads
                    // once, so the native decision holds for the facade's lifetime.
                    isAdapterNative = true;
                }
                cls = cl.loadClass(clsName);
                // newInstance needs an accessible no-argument constructor on the factory class; if
                // it fails, the catch below handles it.
                adapterFactory = (IAdapterFactory) cls.newInstance();
                return adapterFactory;
            } catch (Exception e) {
				e.printStackTrace();
				// Callers dereference the result directly, so a load failure is thrown with its cause.
				throw new IllegalStateException(e);
			}
        }
    }

    /**
     * 获取用户操作类
     * @param context
     * @return
     */
    IUserManager getUserManager(Context context) {
        return getAdapterFactory(context).userManager();
    }

    /**
     * 登录
     * @param activity
     * @param extData
     */
    public final void login(Activity activity, Object extData) {
        // Login is queued in two hops: this task runs on the UI thread and then schedules the
        // actual login 200 ms later.
        activity.runOnUiThread(new LoginDelayTask(this, activity, extData));
    }

    /**
     * 注销登录
     * @param activity
     * @param extData
     */
    public final void logout(Activity activity, Object extData) {
        activity.runOnUiThread(new LogoutTask(this, activity, extData));
    }

    /**
     * 设置登录回调
     * @param loginListener
     */
    public final void setLoginListener(SFOnlineLoginListener loginListener) {
        // Replaces any previous listener; passing null stops relaying, while SessionHolder updates
        // continue.
        this.loginListener = loginListener;
    }

    /**
     * 登出
     * @param extData
     */
    @Override
    public final void onLogout(Object extData) {
        // The session user is cleared before the game's listener runs, so that listener already
        // sees no current user.
        SessionHolder.getInstance().currentUser = null;
        if (loginListener != null) {
            loginListener.onLogout(extData);
        }
    }

    /**
     * 登录成功
     * @param user
     * @param extData
     */
    @Override
    public final void onLoginSuccess(SFOnlineUser user, Object extData) {
        // Stored first so the game listener can read the session user inside its own
        // onLoginSuccess.
        SessionHolder.getInstance().currentUser = user;
        if (loginListener != null) {
            loginListener.onLoginSuccess(user, extData);
        }
        // Reporting happens after the game listener returns and uses the product code, channel id
        // and channel user id taken from the user.
        new LoginReporter().report(new LoginInfo(user.getProductCode(), user.getChannelId(), user.getChannelUserId()));
    }

    @Override
    public final void onLoginFailed(String msg, Object extData) {
        // A failed login also clears any earlier session user.
        SessionHolder.getInstance().currentUser = null;
        if (loginListener != null) {
            loginListener.onLoginFailed(msg, extData);
        }
    }

    /**
     * 设置游戏角色等信息
     * @param context
     * @param roleId
     * @param roleName
     * @param serverId
     * @param serverName
     * @param level
     */
    public final void setRoleData(Context context, String roleId, String roleName
            , String serverId, String serverName, String level) {
        // Runs synchronously on the caller's thread, unlike the queued methods, and loads the
        // factory if needed.
        getAdapterFactory(context).extend().setRoleData(context, roleId, roleName
                , serverId, serverName, level);
    }

    /**
     * 设置扩展数据
     * @param context
     * @param dataType
     * @param data
     */
    public final void setExtendData(Context context, String dataType, Object data) {
        getAdapterFactory(context).extend().setData(context, dataType, data);
    }

    /**
     * 渠道的activity生命周期stub是否就绪，如果此接口未实现，则视为已就绪
     * @param activity
     * @return
     */
    public final boolean isStubReady(Activity activity) {
        // Defaults to true and changes only when the stub has the readiness method and that method
        // returns a value.
        boolean ready = true;
        IActivityStub stub = getActivityStub(activity);
        try {
            // getMethod finds only public no-argument methods, including inherited ones.
            Method method = stub.getClass().getMethod(IUtils.bytesToString(KeyTable.stubReadyMethod));
            // A stub that lacks the method, or whose method throws, leaves ready at true through
            // the catch below.
            ready = (Boolean) method.invoke(stub);
        } catch (IllegalAccessException | IllegalArgumentException
                | InvocationTargetException | NoSuchMethodException x) {
            // 未实现该方法时视为已就绪
        }
        return ready;
    }

    /**
     * 支付扩充接口
     * @param context
     * @param payType
     * @param price
     * @param extData
     * @param ratio
     * @param inning
     * @param currencyCode
     * @param product
     * @param listener
     */
    public final void payExtend(Context context, int payType, String price, String extData
            , String ratio, int inning, String currencyCode, String product
            , SFOnlinePayResultListener listener) {
        // Same Activity cast requirement as charge and pay; the work itself happens in doPayExtend
        // on the UI thread.
        PayExtendInfo info = new PayExtendInfo(payType, price, extData
                , ratio, inning, product, currencyCode, listener);
        ((Activity) context).runOnUiThread(new PayExtendTask(this, context, info));
    }

    /**
     * 获取第三方实现渠道实现类
     * @param context
     * @return
     */
    private IPayExtend getPayExtend(Context context) {
        ClassLoader cl = null;
        Class cls = null;
        // Returning the cached instance skips the reflection below on every later call.
        if (payExtendImpl != null) {
            return payExtendImpl;
        }
        try {
        	cl = context.getClassLoader();
            cls = cl.loadClass(IUtils.bytesToString(KeyTable.adapterConfigClass));
            // Uses the same configuration class as the factory lookup, but a different getter that
            // names the pay-extend class.
            Method method = cls.getMethod(IUtils.bytesToString(KeyTable.payExtendClassGetter));
            String clsName = (String) method.invoke(null);
            cls = cl.loadClass(clsName);
            payExtendImpl = (IPayExtend) cls.newInstance();
            return payExtendImpl;
        } catch (Exception x) {
            // Only the fixed message is logged; the exception itself is not printed.
            Log.e("yijie",IUtils.bytesToString(KeyTable.payExtendLoadFailedMsg));
        }
        // Returns null after logging; doPayExtend's catch reports the resulting failure to the listener.
        return null;
    }

    /**
     * Every failure, including a missing implementation, is logged and reported to the listener
     * as a failed payment.
     */
    protected final void doPayExtend(Context context, PayExtendInfo info) {
        try {
            IPayExtend payExtend = getPayExtend(context);
            // A null from getPayExtend throws here and reaches the same catch as an error inside
            // payExtend.
            payExtend.payExtend(context, info);
        } catch (Exception x) {
            Log.e("yijie", IUtils.bytesToString(KeyTable.payExtendFailedMsg));
            // The listener receives the same message text that was just logged.
            info.listener.onFailed(IUtils.bytesToString(KeyTable.payExtendFailedMsg));
        }
    }
}
