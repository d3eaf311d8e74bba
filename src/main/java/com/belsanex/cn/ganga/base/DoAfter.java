package com.belsanex.cn.ganga.base;

/**
 * What a charger does once its order is made, or could not be.
 */
public interface DoAfter {

	/**
	 * Charger.createOrder calls exactly one of these two per order.
	 */
	void afterFailed(String message, Exception e);

	void afterSuccess(SFOrder order);
}
