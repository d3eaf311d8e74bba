package com.belsanex.cn.ganga.core;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * 支付回调
 */
public final class UnityPayCallback implements SFOnlinePayResultListener {
	/**
	 * Not synchronized; meant to be reached from a single thread.
	 */
	private static UnityPayCallback instance;
	/**
	 * Shared by all calls, so a later exit, charge or pay call redirects the results of an earlier
	 * one still pending.
	 */
	private String gameObjectName;
	private String callbackMethod;
	
	public static UnityPayCallback getInstance() {
		if(instance == null) instance = new UnityPayCallback();
		return instance;
	}

	/**
	 * 渠道退出
	 * @param activity
	 * @param gameObjectName 游戏物件名
	 * @param methodName 回调函数名
	 */
	public final void exit(Activity activity,String gameObjectName,String methodName){
		this.gameObjectName = gameObjectName;
		this.callbackMethod = methodName;
		// The exit listener gets the names directly, but they are also stored here.
		SFOnlineHelper.exit(activity, new UnityExitListener(this,gameObjectName,methodName));
	}
	
	/**
     * 充值
     * @param context
     * @param gameObjectName 游戏物件名
     * @param productName 产品名称
     * @param amount 充值金额
     * @param rate 汇率
     * @param extend 透传数据
     * @param methodName 回调函数名
     */
	public final void charge(Context context,String gameObjectName,String productName,int amount,int rate
			,String extend,String chargeType,String methodName){
		this.gameObjectName = gameObjectName;
		this.callbackMethod = methodName;
		SFOnlineHelper.charge(context,productName,amount,rate,extend,chargeType,this);
	}
	
	/**
     * 支付
     * @param context
     * @param gameObjectName 游戏物件名
     * @param payPointNo 计费点编号（计费代码）
     * @param productName 产品名称
     * @param amount 充值金额
     * @param extend 透传数据
     * @param methodName 回调函数名
     */
    public final void pay(Context context,String gameObjectName,int payPointNo, String productName, int amount, String extend,String chargeType, String methodName) {
        this.gameObjectName = gameObjectName;
        this.callbackMethod = methodName;
        SFOnlineHelper.pay(context,payPointNo,productName,amount,extend,chargeType,this);
    }
    
    /***  充值回调结果  ***/

	@Override
	public final void onFailed(String data) {
		// Result codes are: 0 for success, 1 for failure and 2 for an order number.
		String result = buildResult("1",data);
		UnityPlayer.UnitySendMessage(gameObjectName,callbackMethod,result);
	}

	@Override
	public final void onSuccess(String data) {
		String result = buildResult("0",data);
		UnityPlayer.UnitySendMessage(gameObjectName,callbackMethod,result);
	}

	@Override
	public final void onOderNo(String data) {
		String result = buildResult("2",data);
		UnityPlayer.UnitySendMessage(gameObjectName,callbackMethod,result);
	}
	
	/**
	 * 构建json结果串
	 * @param code
	 * @param data
	 * @return
	 */
	public static String buildResult(String code,String data){
    	// Builds for example {"result":"0","data":"x"}; if put fails, the object may be missing a
    	// key.
    	JSONObject json = new JSONObject();
    	try {
			json.put("result", code);
			json.put("data", data);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return json.toString();
	}
}
