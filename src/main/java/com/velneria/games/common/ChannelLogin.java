/*
 * Lets Lua start an SDK login and get its outcome through a callback. invoke stores the callback
 * and builds a runtime task, then starts doSdkLogin on the UI thread. The SDK response fills
 * status and the account fields and queues the task, which passes them to Lua on the Corona
 * runtime thread. task and dispatcher are static, so each invoke replaces the previous pair.
 */
package com.velneria.games.common;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

public class ChannelLogin implements NamedJavaFunction {

	private static final String TAG = "ChannelLogin";

	protected boolean mIsLandscape;

	/**
	 * 返回给lua的参数
	 */
	private String channelUid = "";
	private String nickName = "";
	private String sessionId = "";
	private String status = "";
	/**
	 * Corona环境下，使用loop机制来根据事件调用Lua脚本
	 */
	private static CoronaRuntimeTask task = null;
	private static CoronaRuntimeTaskDispatcher dispatcher = null;

	@Override
	public String getName() {
		return "channelLogin";
	}

	@Override
	public int invoke(LuaState L) {
		try {
			// While task is null until it is rebuilt, a response that arrives in the meantime
			// sends nothing.
			task = null;
			dispatcher = null;
			channelUid = "";
			nickName = "";
			sessionId = "";
			status = "";
			try {
				L.checkType(1, LuaType.FUNCTION);
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
			L.pushValue(1);
			final int functionIndex = L.ref(LuaState.REGISTRYINDEX);
			dispatcher = new CoronaRuntimeTaskDispatcher(L);
			task = new CoronaRuntimeTask() {

				@Override
				public void executeUsing(CoronaRuntime runtime) {
					try {
						LuaState L = runtime.getLuaState();
						L.rawGet(LuaState.REGISTRYINDEX, functionIndex);
						// The function stays on the stack after its registry slot is freed; the
						// arguments follow in the order channel code, status, uid, nickname,
						// session id.
						L.unref(LuaState.REGISTRYINDEX, functionIndex);
						L.pushString(BatchCoronaApplication.getInstance().getChannelCode());
						L.pushString(status);
						L.pushString(channelUid);
						L.pushString(nickName);
						L.pushString(sessionId);
						L.call(5, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			// invoke returns 0 at once, so Lua gets no return values and the result arrives only
			// through the callback.
			CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					doSdkLogin();					
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	//百度SDK登录
	protected void doSdkLogin() {
		//登录
		Log.d(TAG, "==doSdkLogin start ");
		BatchCoronaApplication.getInstance().doSdkLogin(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				Log.d("login", "this resultCode is " + resultCode);
				// Code 0 is success, -20 is cancel and any other code is fail; the account fields
				// are filled only on success and otherwise keep the empty values set by invoke.
				switch (resultCode) {
					case -20:
						status = "cancel";
						break;
					case 0:
						status = "success";
						channelUid = BDGameSDK.getLoginUid();
						nickName = channelUid;
						sessionId = BDGameSDK.getLoginAccessToken();
						Log.d(TAG, "BDGameSDK login success");
						BaiduActivity.baiduInstance.getHandler().sendEmptyMessage(BaiduActivity.MSG_SHOW_FLOAT_VIEW);
						break;
					default:
						status = "fail";
				}
				if ( null != task) {
					dispatcher.send(task);
				}
			}
		});
	}
}
