// Stand-in for Alipay's Android SDK (com.alipay.sdk.app.PayTask), which Maven Central does not
// serve. A billing stand-in: no Alipay app or server is reached, and every payment answers
// "6001" (the user cancelled) unless a test has set another result status with
// setResultStatusForTest, e.g. "9000" for paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String STATUS_CANCELLED = "6001";

    private static volatile String resultStatusForTest;

    public PayTask(Activity activity) {
    }

    /**
     * Test hook: the result status every later payment answers; null brings back "6001".
     */
    public static void setResultStatusForTest(String resultStatus) {
        resultStatusForTest = resultStatus;
    }

    /**
     * @return "resultStatus={..};memo={..};result={..}"
     */
    public String pay(String orderInfo, boolean showPayLoading) {
        String status = answer();
        return "resultStatus={" + status + "};memo={" + memoOf(status) + "};result={" + resultOf(status, orderInfo) + "}";
    }

    /**
     * @return the keys resultStatus, memo and result
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = answer();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", memoOf(status));
        result.put("result", resultOf(status, orderInfo));
        return result;
    }

    private static String answer() {
        String status = resultStatusForTest;
        return status == null ? STATUS_CANCELLED : status;
    }

    private static String memoOf(String status) {
        switch (status) {
            case "9000":
                return "支付成功";
            case "8000":
                return "正在处理中";
            case "6001":
                return "用户中途取消";
            case "6002":
                return "网络连接出错";
            default:
                return "支付失败";
        }
    }

    private static String resultOf(String status, String orderInfo) {
        // No trade record exists behind the stand-in, so there is no result text to give back.
        return "";
    }
}
