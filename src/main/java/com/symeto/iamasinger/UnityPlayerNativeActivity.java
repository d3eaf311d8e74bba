/*
 * Hosts the Unity player inside a NativeActivity and bridges it to the SFOnlineHelper
 * login/payment SDK, the Umeng push service, and Android storage and media services. Unity calls
 * the public *_U2N methods by name. Most of them move to the UI thread, decode an integer code and
 * a comma-separated string, and call the SDK. Results go back through DebugNative_N2U_1 and
 * UnitySendMessage to the "NativeManager" object. Lifecycle callbacks are forwarded to both the
 * Unity player and SFOnlineHelper. The static bLogined flag gates purchases and decides between
 * first-login and relogin messages.
 */
package com.symeto.iamasinger;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NativeActivity;
import android.app.Notification;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
 * This activity is registered as the SDK login listener in onCreate, so onLoginSuccess,
 * onLoginFailed and onLogout arrive here.
 */
public class UnityPlayerNativeActivity extends NativeActivity implements SFOnlineLoginListener
{
	// Native Touch
	protected UnityPlayer mUnityPlayer;

	/**
	 * Text for the main-thread handler's toast. It is read when the message is processed, so if
	 * showMessage is called twice before then, the newest text wins.
	 */
	String message;
	private Context context;

	
	/////////////////////////////////////////////////////// 유니티와 부자연스럽게 엮여있는 변수
	private final int Guset_Login = 0;


	/////////////////////////////////////////////////////// 렙업닷컴빌링용 변수
	SFOnlineUser user;
	/**
	 * When true, the code 3 purchase branch skips the SDK call entirely; the code 4 branch does
	 * not check this flag.
	 */
	static final boolean isDebug = false;
	/**
	 * Static, so it survives activity recreation within the process. Only the first onLoginSuccess
	 * sets it, onLogout clears it, and both purchase branches refuse to run while it is false.
	 */
	static boolean bLogined = false;
	/**
	 * Replaced on start and resume and nulled on pause and destroy. A running TickHandler looks at
	 * this field, not at itself, to decide whether to schedule another tick.
	 */
	private TickHandler tickHandler;
	/**
	 * Assigned in onCreate; PushSetting_U2N and updateStatus rely on it being set.
	 */
	private PushAgent mPushAgent; 
	/**
	 * Arguments of the last BelsaNex_U2N_1 call, kept in fields for the UI-thread runnable. A
	 * second call before that runnable runs overwrites them for both runs.
	 */
	private int U2N_A;
	private String U2N_B;
	
	/////////////////////////////////////////////////////// 게스트로그인용 변수
	List<OderId> orderIds = new ArrayList<OderId>();

	Object lock = new Object();
	boolean isQuerying = false;


	// Native Touch
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Touch, key and generic motion events are passed straight to the Unity player, whose
		// return value reports whether the event was consumed.
		return mUnityPlayer.injectEvent(ev);
	}

	public boolean onKeyUp(int keyCode, KeyEvent ev)
	{
		return mUnityPlayer.injectEvent(ev);
	}

	public boolean onKeyDown(int keyCode, KeyEvent ev)
	{
		return mUnityPlayer.injectEvent(ev);
	}

	public boolean onGenericMotionEvent(MotionEvent ev) 
	{ 
		return mUnityPlayer.injectEvent(ev);
	}

	// Pause Unity Send Message
	protected void onPause() {
		super.onPause();
		// Nulling tickHandler does not cancel the pending tick; that tick still runs once and then
		// finds no handler to reschedule.
		mUnityPlayer.pause();
		SFOnlineHelper.onPause(this);
		tickHandler = null;
	}

	// Resume Unity Send Message
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		SFOnlineHelper.onResume(this);
		// A new loop's first tick comes 500 ms later. An older handler's pending tick, when it
		// fires, reschedules this new handler through the field.
		tickHandler = new TickHandler ();
		tickHandler.sleep(500);
	}

	// Start Unity Send Message
	protected void onStart() {
		super.onStart();
		tickHandler = new TickHandler ();
		tickHandler.sleep(500);
	}

	// Quit Unity
	protected void onDestroy() {
		// Unity is shut down before super.onDestroy, then the SDK is notified.
		mUnityPlayer.quit();
		super.onDestroy();
		SFOnlineHelper.onDestroy(this);
		tickHandler = null;
	}

	// ACTION_MULTIPLE 키 이벤트는 유니티로 전달
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE key events are routed to Unity here; all others take normal
		// dispatch, which reaches onKeyDown/onKeyUp above.
		return event.getAction() == KeyEvent.ACTION_MULTIPLE ? mUnityPlayer.injectEvent(event): super.dispatchKeyEvent(event);
	}

	// Unity 생성
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Taking the surface with a null callback stops NativeActivity from drawing into the
		// window, leaving it to the UnityPlayer view set below.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// Reads Unity's "hide_status_bar" setting, defaulting to true when it is absent.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		context = this; 
		// 크롭픽쳐 폴더 만들기
		PhotoFolderCreat();

		//////////////////////////////////////////// 렙업닷컴빌링 초기화
		SFOnlineHelper.onCreate(this);
		// Login results come back through this activity's SFOnlineLoginListener methods.
		SFOnlineHelper.setLoginListener(this, this);

		// 릴리즈시 설정(릴리즈시에는 setDebugMode(false) 무조건!!!!!!!!!!!)
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setDebugMode(true);

		// Custom push messages are recorded as clicks on the main thread. Notifications with
		// builder_id 1 are built from the app's own layout.
		UmengMessageHandler messageHandler = new UmengMessageHandler() {
			// 푸시를 받을 때 처리하는 곳 (앱에 플러쉬가 들어왔을 때)
			// 어플리케이션내에서 알림을 처리
			public void dealWithCustomMessage(final Context context, final UMessage msg) {
				// Posting to the main looper runs the click tracking on the UI thread whatever
				// thread the push SDK used.
				new Handler(getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Log.d("RYUminus", "dealWithCustomMessage!");
						UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
						Log.d("RYUminus", "dealWithCustomMessage!  msg.custom : " + msg.custom);
					}
				});
			}
			
			// builder_id 가 1 이면 커스텀 알림 레이아웃을 사용
			public Notification getNotification(Context context,final UMessage msg) {
				Log.i("RYUminus", "REW - UmengMessageHandler [3]");
				Log.d("RYUminus", "getNotification! msg.builder_id : " + msg.builder_id );
				// Only builder_id 1 selects the custom RemoteViews layout. Any other value,
				// including an unknown id, uses the SDK's default notification.
				switch (msg.builder_id) {

				case 1:
					Log.i("RYUminus", "REW - UmengMessageHandler [4]");
					NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
					RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),R.layout.notification_view);
					myNotificationView.setTextViewText(R.id.notification_title, msg.title);
					myNotificationView.setTextViewText(R.id.notification_text, msg.text);
					myNotificationView.setImageViewBitmap(R.id.notification_large_icon,getLargeIcon(context, msg));
					myNotificationView.setImageViewResource(R.id.notification_small_icon,getSmallIconId(context, msg));
					builder.setContent(myNotificationView);
					Notification mNotification = builder.build();
					mNotification.contentView = myNotificationView;
					return mNotification;
				default:
					Log.i("RYUminus", "REW - UmengMessageHandler [5]");
					//默认为0，若填写的builder_id并不存在，也使用默认。
					return super.getNotification(context, msg);
				}
			}
		};
		
		mPushAgent.setMessageHandler(messageHandler);
		Log.e("RYUminus", "[!] mPushAgent.setMessageHandler(messageHandler)");

		//Handler点击回调
		UmengNotificationClickHandler  notificationClickHandler = new UmengNotificationClickHandler (){
			@Override
			public void dealWithCustomAction(Context context, UMessage msg) {
				// Tapping a notification with a custom action shows its custom payload as a long
				// toast.
				Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
			}
		};
		mPushAgent.setNotificationClickHandler(notificationClickHandler);
		
		// 푸시써비스 전송시작!!!!!!!!!!!!!!!!!!!!!
		mPushAgent = PushAgent.getInstance(this);

		//注册推送服务，每次调用register方法都会回调该接口
		mPushAgent.onAppStart();
		// Registration is asynchronous; mRegisterCallback runs when a registration id is issued.
		mPushAgent.enable(mRegisterCallback);
		// Logs push status right away. The registration id may still be empty here, since the
		// callback above may not have fired yet.
		updateStatus();

		// 기기 및 메모리 상태 출력
		Log.d("RYUminus", "Build.MODEL \t\t: " + Build.MODEL);
		// Dividing by 1048576 gives whole megabytes and by 1024 kilobytes; for example, 67108864
		// bytes logs "64MB -> 65536KB".
		Log.d("RYUminus", "TOTAL MEMORY \t\t: " + Runtime.getRuntime().totalMemory() / 1048576L + "MB -> " + Runtime.getRuntime().totalMemory() / 1024L + "KB");
		Log.d("RYUminus", "MAX MEMORY \t\t: " + Runtime.getRuntime().maxMemory() / 1048576L + "MB -> " + Runtime.getRuntime().maxMemory() / 1024L + "KB");
		Log.d("RYUminus", "FREE MEMORY \t\t: " + Runtime.getRuntime().freeMemory() / 1048576L + "MB -> " + Runtime.getRuntime().freeMemory() / 1024L + "KB");
		Log.d("RYUminus", "ALLOCATION MEMORY ( TOTAL-FREE ) : "
				+ (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576L + "MB -> "
				+ (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024L + "KB");

		//////////////////////////////////////////// 핸들러
		tickHandler = new TickHandler ();
		// The tick loop's first tick comes one second after creation.
		tickHandler.sleep(1000);
	}

	/**
	 * Runs on a new background thread, so the external-storage work does not run on the UI thread.
	 */
	private void PhotoFolderCreat() // 사진 등록 폴더 만들기
	{
		new Thread(new Runnable(){
			public void run() {
				String folderPath = Environment.getExternalStorageDirectory()+"/iamasinger/" ;

				boolean bFolder = false;
				File forderDesti = new File(folderPath);
				// mkdir returns false both when the folder already exists and when creation fails,
				// and both cases log the "already exists" message.
				bFolder = forderDesti.mkdir();
				if(!bFolder)
				{    
					Log.i("RYUminus", "(이미 사진 등록 폴더가 존재함)");
				}
				else
				{
					Log.i("RYUminus", "(사진 등록 폴더가 존재하지 않음)(생성함)");
				}

				// A ".nomedia" file makes the Android media scanner skip this folder, so the
				// cropped photo saved here stays out of the gallery. Its content is just a
				// serialized empty string.
				forderDesti = new File(folderPath+".nomedia");
				try {
					FileOutputStream fileOutput = new FileOutputStream(forderDesti);
					ObjectOutputStream objectOutput = new ObjectOutputStream(fileOutput);
					objectOutput.writeObject("");
					objectOutput.close();
					fileOutput.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Log.i("RYUminus", "폴더 생성 및 노미디어 파일 생성");
			}
		}).start();
	}

	// 푸시서비스 클립보드에 카피
	@SuppressLint("NewApi") private void copyToClipBoard() {
		//sdk版本小于11（3.0）直接return，不做处理。
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			return;
		// Returns without touching the clipboard while no registration id has been issued (null or
		// empty).
		String device_token = mPushAgent.getRegistrationId();
		if(TextUtils.isEmpty(device_token))
			return;
		ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(device_token);
		Log.i("RYUminus", "UMENG PUSH SDK -> copyToClipBoard() -> DeviceToken 이 클립보드에 복사 되었습니다.");
	}

	/**
	 * Called by the push SDK when registration succeeds. It hands status logging to the lazily
	 * created main-thread handler.
	 */
	public IUmengRegisterCallback mRegisterCallback = new IUmengRegisterCallback() {
		// Umeng push 에 트큰 발급이 성공하면 호출됨
		public void onRegistered(String registrationId) {
			Log.e("RYUminus", "mRegisterCallback -> onRegistered() : " + registrationId);
			// prepareHandler must come first, because handler stays null until it runs.
			prepareHandler();
			handler.post(new Runnable() {
				@Override
				public void run() {
					Log.d("RYUminus", "mRegisterCallback");
					updateStatus();
				}
			});
		}
	};
	
	/**
	 * Same pattern for unregistering; PushSetting_U2N passes this in with code 2.
	 */
	public IUmengUnregisterCallback mUnregisterCallback = new IUmengUnregisterCallback() {
		// Umeng push 해지시 호출됨
		public void onUnregistered(String registrationId) {
			Log.d("RYUminus", "mRegisterCallback -> onUnregistered() : " + registrationId);
			prepareHandler();
			handler.post(new Runnable() {
				@Override
				public void run() {
					Log.d("RYUminus", "mUnregisterCallback");
					updateStatus();
				}
			});
		}
	};

	/**
	 * Main-thread handler shared by the push callbacks and showMessage. It is null until
	 * prepareHandler creates it.
	 */
	Handler handler = null;

	/**
	 * Copies every entry of the archive to path/<entry name> through a 1 KB buffer, overwriting
	 * existing files. Any folder in an entry name must already exist, or FileOutputStream throws
	 * and the IOException goes to the caller.
	 */
	private void loadzip(String path,InputStream is) throws IOException
	{	
        Log.i("RYUminus", "UnZip Start");
		   ZipInputStream zin = new ZipInputStream(is);
		   ZipEntry ze = null;
		   while ((ze = zin.getNextEntry()) != null) 
		   {
			   FileOutputStream fout = new FileOutputStream(path +"/"+ ze.getName());
			   byte[] buff = new byte[1024];
			   int read = 0;
			   // read returns -1 at the end of the current entry, which ends this copy loop;
			   // getNextEntry then moves to the next entry.
			   while ((read = zin.read(buff)) > 0) 
			   {
				   fout.write(buff, 0, read);
			   }
			   zin.closeEntry();
			   fout.close();
		   }
		   // Closing the zip stream also closes the InputStream passed in, here the asset stream.
		   zin.close();
		   Log.i("RYUminus", "UnZip End");
	}

	/**
	 * Extracts the bundled Default.zip asset into the musicdata folder under the app's external
	 * files directory. The work runs on the UI thread via runOnUiThread.
	 */
	@SuppressLint("NewApi")
	private void unzip()
	{	
		// getExternalFilesDir(null)로 AppData경로를 스트링형식으로 가져옴
		this.runOnUiThread(new Runnable() 
		{	
			public void run()
			{
				try
				{  	
					// getExternalFilesDir(null) returns null when shared storage is unavailable;
					// toString then throws and the outer catch logs it.
					Log.i("RYUminus", "getExternalFilesDir(null).toString() : "+getExternalFilesDir(null).toString()+"/musicdata");
	        		String folderPath = getExternalFilesDir(null).toString()+"/musicdata";

	                boolean bFolder = false;
	                File forderDesti = new File(folderPath);
	                bFolder = forderDesti.mkdir();
	                if(!bFolder)
	                {    
	                	Log.i("RYUminus","(이미 폴더가 존재함)");
	                }
	                else
	                {
	                	Log.i("RYUminus","(폴더가 존재하지 않음)(생성함)");
	                }

	        		try 
	        		{
	        			// Extraction runs whether or not mkdir reported creating the folder.
	        			// IOExceptions are printed here; anything else reaches the outer catch.
	        			loadzip(getExternalFilesDir(null).toString()+"/musicdata", getAssets().open("Default.zip"));

	        		} 
	        		catch (IOException e) 
	        		{
	        			e.printStackTrace();
	        		}
		        }
		        catch (Exception e)
		        {
		        	Log.d("RYUminus", "unzip -->> Exception e : " + e.toString() );	    		
		        }
			}
		});
	}

	/**
	 * Only logs the enabled/registered flags and the registration id; no state changes.
	 */
	private void updateStatus() {
		String pkgName = getApplicationContext().getPackageName();
		String info = String.format("enabled:%s  isRegistered:%s  DeviceToken:%s",
				mPushAgent.isEnabled(), mPushAgent.isRegistered(),
				mPushAgent.getRegistrationId());
		Log.v("RYUminus", "UMENG PUSH SDK -> updateStatus() -> 패키지명：" + pkgName + "\n" + info);

		Log.v("RYUminus", "UMENG PUSH SDK -> updateStatus() -> updateStatus:" + String.format("enabled:%s  isRegistered:%s",mPushAgent.isEnabled(), mPushAgent.isRegistered()));   	
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Configuration and focus changes are forwarded so the Unity player can adapt its view.
		mUnityPlayer.configurationChanged(newConfig);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Creates the handler once, on the main looper; later calls return early, so callers on any
	 * thread can post to it. Only message code 1 is handled, showing the current message as a
	 * short toast.
	 */
	void prepareHandler() {
		if (handler != null)
			return;

		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1)
					Toast.makeText(UnityPlayerNativeActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		};
	}

    /**
     * The default Handler constructor binds to the creating thread's looper; every instance here
     * is created in lifecycle methods on the main thread. Each tick increments tickCount and,
     * while the activity field tickHandler is non-null, schedules the next tick tickHandlerSleep
     * ms later. Because sleep is called on the field rather than on this, a replaced handler's
     * last tick reschedules the current handler.
     */
    public class TickHandler extends Handler 
    {
        public void handleMessage(Message msg) 
        {
        	tickCount++;

        	if(tickCount < 300)
        	{
        		int i = tickCount % 10;
        	}

            if (tickHandler != null) {
                tickHandler.sleep(tickHandlerSleep);
            }
        }
        /**
         * Removing any pending what-0 message first keeps at most one tick queued per handler. A
         * repeated call restarts the delay instead of stacking ticks.
         */
        public void sleep(long delayMillis) 
        {
            this.removeMessages(0);
            TickHandler.this.sendMessageDelayed(TickHandler.this.obtainMessage(0), delayMillis);
        }
    };

    
    /////////////////////////////////////////////////////// 핸들러
    private int tickCount = 0;
    /**
     * Milliseconds between ticks after the first one.
     */
    private int tickHandlerSleep = 1000;

    
    
    /**
     * Safe to call from any thread: it stores the text and posts code 1 to the main-thread
     * handler, which shows the toast.
     */
    void showMessage(String message) {
		this.message = message;
		prepareHandler();
		handler.sendEmptyMessage(1);
	}

    /////////////////////////////////////////////////////// 유니티와 부자연스럽게 엮여있는 함수


	public void onRestart() {
		super.onRestart();
		
		// The SDK also receives restart and stop events.
		SFOnlineHelper.onRestart(this);
	};

	public void onStop() 
	{
		super.onStop();
		SFOnlineHelper.onStop(this);
	}
    
    
	/**
	 * Called from Unity. Both arguments are ignored; this only starts asset extraction.
	 */
	public void UnZipRequest_U2N(int a, String s)  	
    {
		Log.e("RYUminus", "UnZipRequest_U2N");
		unzip();
    }

	// 유니티에서 호출하는 함수 BelsaNex_U2N_1 ( 1, "0|" )
	public void BelsaNex_U2N_1(int _a, String _b)
	{
		// Codes: 1 logs in, 2 logs out, 3 pays via SFOnlineHelper.pay, 4 charges via
		// SFOnlineHelper.charge; any other code does nothing. Parse and SDK exceptions are caught
		// and logged at the end of the runnable.
		Log.e("RYUminus", "-->> 유니티에서 호출하는 함수 BelsaNex_U2N_1("+_a+","+_b+")");
		U2N_A = _a;
		U2N_B = _b;
		 this.runOnUiThread(new Runnable() 
	        {
	        
	        @Override
	        public void run()
	        {
	        	try
	        	{
	        		// 로그인 콜
			    	if(U2N_A == 1)
			    	{
						SFOnlineHelper.login(UnityPlayerNativeActivity.this, "Login");
			    	}
			    	
			    	// 로그아웃 콜
			    	if(U2N_A == 2)
			    	{
			    		SFOnlineHelper.logout(UnityPlayerNativeActivity.this, "LoginOut");
			    	}
	        		
			    	// 유니티에서 호출하는 함수 BelsaNex_U2N_1 ( 3, "0|" ) => purchase
			    	if(U2N_A == 3)
			    	//시작
			    	{
			        	String realmoney;
			        	String productname;
			        	String count;
			        	String extendinfo  ;
			        	String notifyURL   ;

			            // Expects five comma-terminated fields in the order price, item name,
			            // count, callback info, callback URL, e.g. "6,Gem,1,info,cb,". Each step
			            // cuts at the next comma. If a comma is missing, indexOf returns -1,
			            // substring throws, and the catch below logs it.
			            String a = U2N_B;
			        	
			        	// unitPrice문자열을 구분자를 이용하여 자르기
			        	int dPos = a.indexOf(",");
			        	realmoney = a.substring(0, dPos);
			        	a = a.substring(dPos+1,a.length());

			        	// itemName문자열을 구분자를 이용하여 자르기
			        	dPos = a.indexOf(",");
			        	productname = a.substring(0, dPos);
			        	a = a.substring(dPos+1,a.length());

			        	//count문자열을 구분자를 이용하여 자르기
			        	dPos = a.indexOf(",");
			        	count = a.substring(0, dPos);
			        	a = a.substring(dPos+1,a.length());
			        	
			        	//m_extendinfo문자열을 구분자를 이용하여 자르기
			        	dPos = a.indexOf(",");
			        	extendinfo = a.substring(0, dPos);
			        	a = a.substring(dPos+1,a.length());

			        	//m_notifyURL문자열을 구분자를 이용하여 자르기
			        	dPos = a.indexOf(","); 
			        	notifyURL = a.substring(0, dPos);
			        	
			    		// The price is multiplied by 100 before it is logged and sent, so "6"
			    		// becomes 600; Integer.parseInt throws on non-numeric price or count.
			    		Log.d("RYUminus", "네이티브 최종 구매시도" + " unitPrice:"+(Integer.parseInt(realmoney))*100 + " itemName:" + productname + " count:" + count + " callBackInfo:" + extendinfo + " callBackUrl:" + notifyURL);
			    		
			    		if (!isDebug ){
							// CN CNY(0.01 元)
							if(!bLogined) {
								Toast.makeText(UnityPlayerNativeActivity.this, "用户未登陆", Toast.LENGTH_SHORT).show();
								return; // 로그인 상태가 아니면 return
							}
							// Pay results map to Unity: onSuccess sends code 2 (PurchaseSuccess),
							// onFailed sends code 3 (PurchaseFailed), both with an empty payload;
							// the order number is only logged.
							SFOnlineHelper.pay(UnityPlayerNativeActivity.this, Integer.parseInt(realmoney)*100, productname,Integer.parseInt(count) , extendinfo, notifyURL,
							new SFOnlinePayResultListener()
							{
								@Override
								public void onFailed(String msg) {
									Log.d("RYUminus", "[_a==3] -->> onFailed -> remain : " + msg);
									DebugNative_N2U_1(3, "");
								}
				
								@Override
								public void onOderNo(String msg) {
									Log.d("RYUminus", "[_a==3] -->> onOderNo -> orderNo : " + msg);
								}
				
								@Override
								public void onSuccess(String msg) {
									Log.d("RYUminus", "[_a==3] -->> onSuccess -> remain : "  + msg);
									DebugNative_N2U_1(2, "");
								}
							});
			    		}
			    	}
			    	//끝
			    	
			    	if(U2N_A == 4)
			    	//시작
			    	{
			        	String productname;
			        	String realmoney;
			        	String count;
			        	String extendinfo  ;
			        	String notifyURL   ;

			            // Same five comma-terminated fields, but with the item name first and the
			            // price second, e.g. "Gem,6,1,info,cb,".
			            String a = U2N_B;
			        	
			        	// itemName문자열을 구분자를 이용하여 자르기
			        	int dPos = a.indexOf(",");
			        	productname = a.substring(0, dPos);
			        	a = a.substring(dPos+1,a.length());

			        	//unitPrice문자열을 구분자를 이용하여 자르기
			        	dPos = a.indexOf(",");
			        	realmoney = a.substring(0, dPos);
			        	a = a.substring(dPos+1,a.length());
			        	
			        	//count문자열을 구분자를 이용하여 자르기
			        	dPos = a.indexOf(",");
			        	count = a.substring(0, dPos);
			        	a = a.substring(dPos+1,a.length());
			        	
			        	//callBackInfo문자열을 구분자를 이용하여 자르기
			        	dPos = a.indexOf(",");
			        	extendinfo = a.substring(0, dPos);
			        	a = a.substring(dPos+1,a.length());

			        	//callBackUrl문자열을 구분자를 이용하여 자르기
			        	dPos = a.indexOf(","); 
			        	notifyURL = a.substring(0, dPos);

			    		Log.d("RYUminus", "네이티브 최종 구매시도" + " itemName:" + productname + " unitPrice:" +realmoney + " count:" + count + " callBackInfo:" + extendinfo + " callBackUrl:" + notifyURL);
			    		
			    		// Unlike code 3, this path does not check isDebug.
			    		if(!bLogined)
			    		{
			    			Toast.makeText(UnityPlayerNativeActivity.this, "用户未登陆", Toast.LENGTH_SHORT).show();
			    			return;
			    		}
			    		
			            // Charge results are only logged; Unity receives no success or failure
			            // message from this path.
			            SFOnlineHelper.charge(UnityPlayerNativeActivity.this, productname, Integer.parseInt(realmoney)*100, Integer.parseInt(count), extendinfo, notifyURL, new SFOnlinePayResultListener() 
			            {
							@Override
							public void onFailed(String msg) {
								Log.d("RYUminus", "[_a==4] -->> onFailed -> remain : " + msg);
							}

							@Override
							public void onOderNo(String msg) {
								Log.d("RYUminus", "[_a==4] -->> onOderNo -> orderNo : " + msg);
							}

							@Override
							public void onSuccess(String msg) {
								Log.d("RYUminus", "[_a==4] -->> onSuccess -> remain : " + msg);
							}
			            });
			    	}
		
			    	//끝
	        	} 
	        	catch (Exception e) 
	        	{
	        		Log.d("RYUminus", "BelsaNex_U2N_1 -->> Exception e : " + e.toString() );	
	        	}
	        }
		 });
    }

	/**
	 * Maps a result code to a NativeManager method: 0 login failed, 1 login request, 2 purchase
	 * success, 3 purchase failed. Any other code sends nothing.
	 */
	public void DebugNative_N2U_1(int _a, String _b)
	{
		Log.e("RYUminus", "-->> 유니티로 보내는 함수 DebugNative_N2U_1( " +_a+ " , " + _b + " )");

		if(_a==0)
		{
			UnityPlayer.UnitySendMessage("NativeManager", "BelsaNex_LoginFailed", _b);
		}
		
		if(_a==1)
		{
			UnityPlayer.UnitySendMessage("NativeManager", "BelsaNex_LoginRequest", _b);
		}
		
		// 구매성공시
		if(_a == 2)
		{
			UnityPlayer.UnitySendMessage("NativeManager", "BelsaNex_PurchaseSuccess", _b);
		}
		
		// 구매실패시
		if(_a == 3)
		{
			UnityPlayer.UnitySendMessage("NativeManager", "BelsaNex_PurchaseFailed", _b);
		}
	}
	
	public void ExitRequest_U2N(int a, String c)
	{
		// Code 1 runs the same SDK exit flow as the back button.
		if(a == 1)
		{
			onBackPressed();
		}
	}
	
	
	/**
	 * 1 enables push with the register callback, 2 disables it with the unregister callback; other
	 * values are ignored.
	 */
	public void PushSetting_U2N(int a, String b)
	{
		if(a==1)
		{
			mPushAgent.enable(mRegisterCallback);
		}
		
		if(a==2)
		{
			mPushAgent.disable(mUnregisterCallback);
		}
	}
	
	public void MyPhotoCrop(int a, String c) //사진크롭
	{
		// Code 1 starts the album-pick then crop chain; onActivityResult finishes it by reporting
		// to Unity through MyPhotoCropDone.
		if(a==1) // 사진 앨범에서 가져오기
		{
			doTakeAlbumAction();
		}
	}
	
	// 크롭한 유니티에 알리고 알리기 (url 주소주면서)
	public void MyPhotoCropDone(String a)
	{
		// The payload is SaveMyPhotoPath, the crop output file; the string argument is not
		// forwarded.
		UnityPlayer.UnitySendMessage("NativeManager", "MyPhotoCropDone_FromAndroid", SaveMyPhotoPath);
	}
	
    private Uri mImageCaptureUri;
	/**
	 * Request codes only need to be distinct so onActivityResult can tell the three results apart.
	 */
	private static final int PICK_FROM_CAMERA = 500;
	private static final int PICK_FROM_ALBUM = 501;
	private static final int CROP_FROM_CAMERA =502;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){

	    super.onActivityResult(requestCode, resultCode, data);
	    Log.w("RYUminus", "onActivityResult -> requestCode : " + requestCode);
	    Log.w("RYUminus", "onActivityResult -> resultCode : " + resultCode);
	    if(resultCode != RESULT_CANCELED && data != null)
	    {
	    	Log.w("RYUminus", "onActivityResult -> data : " + data.toString());
	    }
	    
	    switch(requestCode){
	    	// There is no break here: after storing the picked image's URI, control falls through
	    	// into the next case, which launches the crop. A PICK_FROM_CAMERA result uses whatever
	    	// mImageCaptureUri currently holds.
	    	case PICK_FROM_ALBUM:
				if(data != null)
				{
				    mImageCaptureUri = data.getData();
		    	}
	    		
	    	case PICK_FROM_CAMERA:{
	    		
				if(data != null)
				{
			    	Log.d("RYUminus", "PICK_FROM_CAMERA!! - A ");
			    	
	    		    SaveMyPhotoPath = Environment.getExternalStorageDirectory()+"/iamasinger/myphoto.jpg";
			    	
					// Requests a 380x380 square (aspect 1:1), scaled and written as JPEG to
					// SaveMyPhotoPath instead of returned inline.
					Intent intent = new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(mImageCaptureUri, "image/*");
		
					intent.putExtra("outputX", 380);
					intent.putExtra("outputY", 380);
					intent.putExtra("aspectX", 1);
					intent.putExtra("aspectY", 1);
					intent.putExtra("scale", true);
					intent.putExtra("return-data", false);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.parse("file://"+SaveMyPhotoPath));
					intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
					startActivityForResult(intent, CROP_FROM_CAMERA);
					Log.d("RYUminus", "PICK_FROM_CAMERA!! - B ("+SaveMyPhotoPath+")");
				}
	    		
				break;
	    	}
	        
	    	case CROP_FROM_CAMERA:{
	    		Log.d("RYUminus", "IMAGE CROP DONE!!");
	    		// Unity is told only when the crop activity returned data, so a cancelled crop
	    		// sends nothing.
	    		if(data != null)
				{
	    		    MyPhotoCropDone("O.K. : " + data.toString());
				}
	    		break;
	    	}
	    }
	}
	
	
	/**
	 * 앨범에서 이미지 가져오기
	 */
	private String SaveMyPhotoPath; // 최종적으로 사용
	private void doTakeAlbumAction()
	{
		// Opens an image picker; its result comes back with request code PICK_FROM_ALBUM.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
		startActivityForResult(intent, PICK_FROM_ALBUM);
	}
	
	public void GuestLoginTypeRequest_U2N(int a, String c)
    {
		// Replies on the UI thread with Guset_Login, the constant 0, as a string.
		this.runOnUiThread(new Runnable() 
		{	
			public void run()
			{
				try
				{  
		    		Log.e("RYUminus", "GuestLoginTypeRequest_U2N -> GuestLoginTypeResponese");
		    		UnityPlayer.UnitySendMessage("NativeManager", "GuestLoginTypeResponese", String.valueOf(Guset_Login));
		        }
		        catch (Exception e)
		        {
		        	Log.d("RYUminus", "unzip -->> Exception e : " + e.toString() );	    		
		        }
			}
		});
    }
	
	
	
	/**
	 * Empty overload; calls with this signature do nothing.
	 */
	public void SetRoleData_U2N(int a , String b) //Role 생성시 넣어주기
   	{
   	}
	
	public void SetRoleData_U2N(String roleID, String roleName, String roleLV) //Role 생성시 넣어주기
    {
		// IDs shorter than three characters are logged as an error. Otherwise only the first three
		// characters of the ID are logged, with the name and level. Nothing is sent anywhere.
		if(roleID.length() < 3 )
		{
			Log.d("RYUminus", "SRDT_U2N :: ERROR");
			return;
		}
       Log.d("RYUminus", "SRDT_U2N : " + roleID.substring(0,3) + "******************* , " + roleName + " , LV:" + roleLV);
    }
	
	
	/**
	 * Blocking GET with a 5 s read timeout that joins all lines without line breaks. Any exception
	 * returns null: a bad URL, a network error, an error status from getInputStream, or
	 * NetworkOnMainThreadException when called on the main thread.
	 */
	public String executeHttpGet(String param) 
	{
		String result = null;
		URL url = null;
		HttpURLConnection conn = null;
		InputStreamReader isr = null;

		try {
			url = new URL(param);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(5000);
			isr = new InputStreamReader(conn.getInputStream());
			BufferedReader br = new BufferedReader(isr);
			StringBuffer sb = new StringBuffer();

			String line = null;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			result = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (isr != null)
				try {
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return result;
	}

	
	
	/**
	 * Pairs an order id with a retry counter; instances are held in orderIds.
	 */
	public class OderId
	{
		public String orderId;
		public int retry;
	};

	/**
	 * Builds JSON with "mac" and "device_id". When the telephony device id is empty, it falls back
	 * to the MAC address, then to ANDROID_ID. Any exception, such as a SecurityException from a
	 * missing permission, returns null.
	 */
	public static String getDeviceInfo(Context context) 
	{
	    try {
	      JSONObject json = new JSONObject();
	      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

	      String device_id = tm.getDeviceId();
	      
	      WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	      String mac = wifi.getConnectionInfo().getMacAddress();
	      json.put("mac", mac);

	      if( TextUtils.isEmpty(device_id) )
	            device_id = mac;

	      if( TextUtils.isEmpty(device_id) )
	            device_id = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);

	      json.put("device_id", device_id);
	      return json.toString();
	    }
	    catch (Exception e) { e.printStackTrace(); }
	    
	    return null;
	}
	
	@Override
	public void onLoginFailed(String reason, Object data) {
		// Failure is reported to Unity with an empty payload; bLogined is left unchanged.
		DebugNative_N2U_1(0, "");
	}

	@Override
	public void onLoginSuccess(SFOnlineUser user, Object data) {
		this.user = user;
		// If an earlier login already set bLogined, this is a relogin and goes to
		// BelsaNex_ReLoginRequest with the same "productCode|channelId|channelUserId|token|"
		// payload (note the trailing pipe). bLogined stays true.
		if (bLogined) 
		{
			Log.e("RYUminus", "ReLogin (Baidu Only)");
			Log.d("RYUminus", "onLoginSuccess(ReLogin) -> ProductCode() \t: " + user.getProductCode());
			Log.d("RYUminus", "onLoginSuccess(ReLogin) -> ChannelId() \t: " + user.getChannelId());
			Log.d("RYUminus", "onLoginSuccess(ReLogin) -> ChannelUserId(): " + user.getChannelUserId());
			// The token itself is masked in logs; only whether it is empty is shown.
			Log.d("RYUminus", "onLoginSuccess(ReLogin) -> Token() \t\t: " + (TextUtils.isEmpty(user.getToken()) ? "(empty)" : "******"));
			
			UnityPlayer.UnitySendMessage
			(
				"NativeManager", // 수신하는 유니티 쪽 오브젝트 이름
				"BelsaNex_ReLoginRequest", // 수신하는 유니티 쪽 함수 명
				user.getProductCode()+"|"+user.getChannelId()+"|"+user.getChannelUserId()+"|"+user.getToken()+"|" // 문자열
		    );
		}
		else
		{
			Log.d("RYUminus", "onLoginSuccess -> user.getId() \t\t: " + user.getId());
			Log.d("RYUminus", "onLoginSuccess -> user.getUserName() \t: " + user.getUserName());
			Log.d("RYUminus", "onLoginSuccess -> user.toString() \t: " + user.toString());
			Log.d("RYUminus", "onLoginSuccess -> user.getProductCode() \t: " + user.getProductCode());
			Log.d("RYUminus", "onLoginSuccess -> user.getChannelId() \t: " + user.getChannelId());
			Log.d("RYUminus", "onLoginSuccess -> user.getChannelUserId() : " + user.getChannelUserId());
			Log.d("RYUminus", "onLoginSuccess -> user.getToken() \t\t: " + (TextUtils.isEmpty(user.getToken()) ? "(empty)" : "******"));
			
			// bLogined is set only after Unity has been sent the login request.
			DebugNative_N2U_1(1, user.getProductCode()+"|"+user.getChannelId()+"|"+user.getChannelUserId()+"|"+user.getToken()+"|");
			bLogined = true;
		}
	}

	@Override
	public void onLogout(Object data) {
		Log.d("RYUminus", "onLogout");
		// Clearing the flag before calling login again means the next successful login is treated
		// as a first login, not a relogin.
		user = null;
		bLogined = false;
		SFOnlineHelper.login(this, "Login");
	}
	
	@Override
	public void onBackPressed() {
		// The SDK decides the exit flow. If it has no exit screen, onNoExiterProvide shows a local
		// confirmation dialog; otherwise onSDKExit reports the user's choice.
		SFOnlineHelper.exit(this, new SFOnlineExitListener() {

			@Override
			public void onNoExiterProvide() {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayerNativeActivity.this);
				
				builder.setTitle("游戏自带退出界面");
				builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.d("RYUminus", "onBackPressed -> onNoExiterProvide -> onClick (게임종료)");
						// finish followed by System.exit(0) ends the whole process. The dialog has
						// no cancel button, so only dismissing it keeps the game running.
						finish();
						System.exit(0);
					}
	
				});
				builder.show();
			}

			@Override
			public void onSDKExit(boolean isExit) {
				// When isExit is false, nothing happens and the game keeps running.
				if (isExit) {
					System.exit(0);
				}
			}

		});
	}
	
}
