// Stand-in for the Umeng push SDK's message (see com.umeng.message.PushAgent).
package com.umeng.message.entity;

public class UMessage {

	public String title;
	public String text;
	public String custom;
	/** Which notification layout the app uses; 0 is the default one. */
	public int builder_id;
}
