package com.belsanex.cn.ganga.support;

public final class KeyTable {
	
	public static final byte[] tableA = {};
	public static final byte[] tableB = {};
	public static final byte[] tableC = {};
	public static final byte[] tableD = {};
	public static final byte[] tableE = {};
	public static final byte[] tableF = {};
	public static final byte[] tableG = {};
	public static final byte[] tableH = {};
	public static final byte[] tableI = {};
	public static final byte[] tableJ = {};
	public static final byte[] tableK = {};
	public static final byte[] tableL = {};
	public static final byte[] tableM = {};
	public static final byte[] tableN = {};
	public static final byte[] tableO = {};
	public static final byte[] tableP = {};
	public static final byte[] tableQ = {};
	public static final byte[] tableR = {};
}
