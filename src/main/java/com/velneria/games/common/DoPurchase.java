/*
 * Carries a Lua purchase request to the SDK payment and returns the outcome to a Lua callback.
 * invoke takes the callback and a JSON pay-info string, keeps the raw JSON, parses it into
 * payInfo, records the charge request and calls doSdkPay. doSdkPay turns payInfo into an order
 * through buildOrderInfo and starts the payment. The payment response writes transaction.state and
 * queues the task, which on the Corona runtime thread fills the transaction from payInfo,
 * serializes it and passes it to the callback. task and dispatcher are static, while payInfo,
 * transaction and oriPayInfoJson belong to the instance and are read when the task runs.
 */
package com.velneria.games.common;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.velneria.technologies.general.ZombieCar03.AppConstants;

import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.google.gson.Gson;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;
import com.velneria.games.niya.common.NiyaAppUtil;
import com.velneria.games.niya.common.purchase.NiyaPayInfo;
import com.velneria.games.niya.common.purchase.Transaction;

public class DoPurchase implements NamedJavaFunction {
    private static final String LOG_TAG = "Purchase";

    private NiyaPayInfo payInfo = new NiyaPayInfo();
    /**
     * Created once and reused, so the state set by one payment stays on this object until a later
     * response overwrites it.
     */
    private Transaction transaction = new Transaction();
    /**
     * Raw JSON from Lua, returned unchanged to Lua as the transaction receipt.
     */
    private String oriPayInfoJson;

    /**
     * Corona环境下，使用loop机制来根据事件调用Lua脚本
     */
    private static CoronaRuntimeTask task = null;
    private static CoronaRuntimeTaskDispatcher dispatcher = null;

    @Override
    public String getName() {
        return "purchase";
    }

    @Override
    public int invoke(LuaState L) {
        try {
            task = null;
            dispatcher = null;
            Log.d(LOG_TAG, "purchase invoke");
            try {
                L.checkType(1, LuaType.FUNCTION);
            } catch (Exception ex) {
                Log.d(LOG_TAG, "checkType error" + ex.toString());
                ex.printStackTrace();
                return 0;
            }

            Log.d(LOG_TAG, "purchase invoke2");
            L.pushValue(1);
            // The callback is stored before argument 2 is read; if argument 2 is not a string,
            // checkString throws into the outer catch and no payment starts.
            final int functionIndex = L.ref(LuaState.REGISTRYINDEX);
            dispatcher = new CoronaRuntimeTaskDispatcher(L);
            task = new CoronaRuntimeTask() {
                @Override
                public void executeUsing(CoronaRuntime runtime) {
                    try {
                        LuaState L = runtime.getLuaState();
                        //获取Lua侧回调句柄，并且释放掉
                        L.rawGet(LuaState.REGISTRYINDEX, functionIndex);
                        L.unref(LuaState.REGISTRYINDEX, functionIndex);
                        //唤起主流程的回调
                        String result = "";
                        if(transaction != null){
                            Log.d(LOG_TAG, "transaction is not null");
                            transaction.setProductIdentifier(payInfo.getProductId());
                            transaction.setReceipt(oriPayInfoJson);
                            transaction.setIdentifier(payInfo.getAppOrderId());
                            // The signature field carries the channel uid from the pay info.
                            transaction.setSignature(payInfo.getChannelUid());
                            Gson gson = new Gson();
                            result = gson.toJson(transaction);
                            Log.d(LOG_TAG, result);
                            // Lua receives an object of the form {"transaction":{...}}, or an
                            // empty string when transaction is null.
                            result = "{\"transaction\":" + result + "}";

                            // A code-0 payment response sets the state to purchased, and the
                            // success is then tracked here when the task runs on the runtime
                            // thread.
                            if ("purchased".equalsIgnoreCase(transaction.state)) {
                                NiyaAppUtil.trackChargeSuccess(payInfo.getAppOrderId());
                            }
                        }
                        L.pushString(result);
                        L.call(1, 0);
                    } catch (Exception e) {
                        Log.e(LOG_TAG, "executeUsing error: " + e.toString());
                        e.printStackTrace();
                    }
                }
            };
            //获取充值信息
            String payInfoStr = L.checkString(2);
            Log.d(LOG_TAG, String.format("Pay info [%1$s]", payInfoStr));
            //记录原始的信息，返回给主流程
            oriPayInfoJson = payInfoStr;
            //解析充值信息
            Gson gson = new Gson();
            payInfo = gson.fromJson(payInfoStr, NiyaPayInfo.class);
            //调用支付请求
            NiyaAppUtil.trackChargeRequest(payInfo, AppConstants.CHANNEL_NAME);
            doSdkPay();
        } catch (Exception ex) {
            Log.e(LOG_TAG, "error: " + ex.toString());
            ex.printStackTrace();
        }
        return 0;
    }

    //调用SDK支付
    protected void doSdkPay() throws Exception {
        final PayOrderInfo payOrderInfo = buildOrderInfo();
        // The notify address joins the base URL and APP_SERVER_NOTIFY_URI with nothing between
        // them, so a base URL that ends in /pay/ gives /pay/ followed by that constant.
        if (payOrderInfo != null) {
            //构造调用支付接口的URL
            String callbackUrl = payInfo.getBaseUrl() + Constants.APP_SERVER_NOTIFY_URI;
            //使用SDK提供方法发送支付请求
            BDGameSDK.pay(payOrderInfo, callbackUrl, new IResponse<PayOrderInfo>() {
                @Override
                public void onResponse(int resultCode, String resultDesc,PayOrderInfo extraData) {
                    String resultStr = "";
                    // Codes 0, -31, -32 and -30 set the state to purchased, failed, failed and
                    // cancelled; any other code leaves the state as it was, and the task is still
                    // sent.
                    switch (resultCode) {
                        case 0:
                            resultStr = "支付成功:" + resultDesc;
                            transaction.state = "purchased";
                            break;
                        case -31:
                            resultStr = "支付失败：" + resultDesc;
                            transaction.state = "failed";
                            break;
                        case -32:
                            resultStr = "订单已经提交，支付结果未知";
                            transaction.state = "failed";
                            break;
                        case -30:
                            resultStr = "取消支付";
                            transaction.state = "cancelled";
                            break;
                    }
                    Log.d(LOG_TAG, resultStr);
                    //通知Corona充值结果
                    dispatcher.send(task);
                }
            });
        }
    }

    private PayOrderInfo buildOrderInfo() {
        String cpOrderId =  payInfo.getAppOrderId();
        // The amount string is in yuan and is converted exactly to cents, so "6.00" gives 600 and
        // "19.99" 1999. Any fractional cent is dropped.
        long totalAmount = new BigDecimal(payInfo.getMoneyAmount()).movePointRight(2)
                .setScale(0, RoundingMode.DOWN).longValue();
        int ratio = 1;

        PayOrderInfo payOrderInfo = new PayOrderInfo();
        // The app order id is also used as the SDK cooperator order serial, which ties the SDK
        // order to the identifier returned to Lua in the transaction.
        payOrderInfo.setCooperatorOrderSerial(cpOrderId);
        payOrderInfo.setProductName(payInfo.getProductName());
        payOrderInfo.setTotalPriceCent(totalAmount);
        payOrderInfo.setRatio(ratio);
        return payOrderInfo;
    }
}
