/*
 * Each Baidu part is built once, when the factory is constructed, and every getter returns that
 * stored instance, so all callers share one stub, charger, exiter, user manager and extend. The
 * class keeps Java's implicit public no-argument constructor, which reflective creation by class
 * name needs, as the test does with loadClass and newInstance.
 */
package com.belsanex.cn.ganga.bdgame.stub;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;

/**
 * The Baidu channel's parts. The same ones on every call, since the stub and the charger keep state.
 */
public final class BaiduAdapterFactory implements IAdapterFactory {

	private final BaiduActivityStub activityStub = new BaiduActivityStub();
	private final BaiduCharger charger = new BaiduCharger();
	private final BaiduExiter exiter = new BaiduExiter();
	private final BaiduUserManager userManager = new BaiduUserManager();
	private final BaiduExtend extend = new BaiduExtend();

	@Override
	public IActivityStub activityStub() {
		return activityStub;
	}

	@Override
	public ICharger charger() {
		return charger;
	}

	@Override
	public IExiter exiter() {
		return exiter;
	}

	@Override
	public IUserManager userManager() {
		return userManager;
	}

	@Override
	public IExtend extend() {
		return extend;
	}
}
