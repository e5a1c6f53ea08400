package com.velneria.games.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ansca.corona.CoronaActivity;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

/**
 * The Corona activity of the Baidu channel games: it shows the Baidu float view after a login and
 * hands the float view's account change on to SwitchUser.
 */
public class BaiduActivity extends CoronaActivity {

    /**
     * Message that shows the float view, sent by ChannelLogin after a successful login.
     */
    public static final int MSG_SHOW_FLOAT_VIEW = 30000;

    /**
     * The running activity.
     */
    public static BaiduActivity baiduInstance;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_FLOAT_VIEW) {
                BDGameSDK.showFloatView(BaiduActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baiduInstance = this;
        BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                if (resultCode == 0) {
                    SwitchUser.callback();
                }
            }
        });
    }

    /**
     * @return the handler of this activity's messages
     */
    public Handler getHandler() {
        return handler;
    }
}
