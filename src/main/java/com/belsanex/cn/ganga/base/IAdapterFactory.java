package com.belsanex.cn.ganga.base;

/**
 * Made by the facade from the class that the channel's config names; hands out the channel's parts.
 */
public interface IAdapterFactory {

	/**
	 * Each getter may be called many times, and Baidu's returns the same object each time.
	 */
	IActivityStub activityStub();

	ICharger charger();

	IExiter exiter();

	IUserManager userManager();

	IExtend extend();
}
