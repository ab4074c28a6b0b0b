/*
 * Runs an Alipay SDK payment on a background thread and turns its outcome into listener callbacks.
 * pay Base64-decodes the order, reads it as GBK, and starts a thread that calls PayTask.pay or
 * payV2 depending on version. The result is posted as message 1 to a Handler bound to the
 * constructing thread, which calls handleResult there. handleResult extracts a status code and
 * maps it to success, cancel or failure. The payer must be built on a thread with a Looper, and
 * version should not change between pay and the result, since both sides branch and cast on it.
 */
package com.brivezo.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.brivezo.payment.Payer;
import com.brivezo.payment.PaymentLogger;
import com.brivezo.payment.PaymentMethods;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AlipayPluginPayer extends Payer {

    private static class InternalHandler extends Handler {

        /**
         * Weak so a pending SDK thread does not keep the payer alive; if it has been collected the
         * result is dropped.
         */
        private WeakReference<AlipayPluginPayer> payerRef;

        public InternalHandler(AlipayPluginPayer payer) {
            payerRef = new WeakReference<AlipayPluginPayer>(payer);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    if (payerRef != null && payerRef.get() != null) {
                        payerRef.get().handleResult(msg.obj);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * 1 selects pay with a string result; anything above 1 selects payV2 with a map result.
     */
    private int version = 1;
    private Handler handler;

    /**
     * @param activity 当前页面activity
     * @param payment  支付方式
     */
    public AlipayPluginPayer(Activity activity, @PaymentMethods String payment) {
        super(activity, payment);
        handler = new InternalHandler(this);
    }

    /**
     * 设置支付版本
     * @param version 1,2
     */
    public void setVersion(int version) {
        this.version = version;
    }

    private void handleResult(Object resultObj) {
        String resultStatus;
        String result;
        if (version > 1) {
            PayResult payResult = new PayResult((Map<String, String>) resultObj);
            resultStatus = payResult.getResultStatus();
            result = payResult.getResult();
        } else {
            // A null or empty string skips parsing and reports failure.
            boolean validResult = !TextUtils.isEmpty((String) resultObj);
            if (!validResult) {
                notifyFailure();
                return;
            }

            result = "";
            resultStatus = "";
            try {
                // Parses segments like resultStatus={9000};memo={};result={abc}; any exception,
                // such as a segment without braces, is printed and keeps what was parsed so far,
                // and an empty status falls to the failure branch.
                String[] array = ((String) resultObj).split(";");

                for (String value : array) {
                    if (value.startsWith("resultStatus")) {
                        resultStatus = extractField(value, "resultStatus");
                    }
                    if (value.startsWith("result")) {
                        result = extractField(value, "result");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 9000 reports success with the localized success text, not the SDK result; 8000 also goes
        // to onPayPluginSucceed but with a pending message; 6001 cancels; any other status,
        // including an empty one, fails.
        if (TextUtils.equals(resultStatus, "9000")) {
            String msg = mActivity.getString(R.string.pay_result_success);
            notifySucceed(msg);

            PaymentLogger.i("kkz.pay.Alipay", " --> pay succeed, status: " + resultStatus + ", result: " + result);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            String msg = "支付处理中，请您稍后查看支付结果";
            notifySucceed(msg);

            PaymentLogger.w("kkz.pay.Alipay", " --> failed, status: " + resultStatus + ", result: " + result);
        } else if (TextUtils.equals(resultStatus, "6001")) {
            notifyCancel();

            PaymentLogger.w("kkz.pay.Alipay", " --> cancelled, status: " + resultStatus + ", result: " + result);
        } else {
            notifyFailure();

            PaymentLogger.w("kkz.pay.Alipay", " --> failed, status: " + resultStatus + ", result: " + result);
        }
    }

    private String extractField(String data, String field) {
        // Skips past field plus '={' (its length + 2) and stops at the last '}', so
        // resultStatus={9000} gives start 0 + 14 and returns 9000.
        int start = field.length() + 2;
        String result = data.substring(data.indexOf(field + "={") + start, data.lastIndexOf("}"));
        return result;
    }

    private void notifySucceed(String msg) {
        if (mOnPayListener != null) {
            mOnPayListener.onPayPluginSucceed(mPayment, msg);
        }
    }

    private void notifyFailure() {
        if (mOnPayListener != null) {
            String msg = mActivity.getString(R.string.pay_result_failure);
            mOnPayListener.onPayFailure(mPayment, msg);
        }
    }

    private void notifyCancel() {
        if (mOnPayListener != null) {
            mOnPayListener.onPayCancel(mPayment);
        }
    }

    @Override
    public void pay(final String orderInfo) {
        // A null or non-Base64 order makes decode return null, and the String constructor's
        // NullPointerException lands in the catch below as a failure callback.
        byte[] orderContent = Base64.decode(orderInfo);
        try {
            final String orderGB = new String(orderContent, "GBK");// 该处解码采用的是GBK编码格式
            PaymentLogger.i("kkz.pay.Alipay", "alipay orderInfo: " + orderGB);

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    String result;
                    PayTask alipay = new PayTask(mActivity);
                    // 调用pay方法获得支付结果
                    if (version > 1) {
                        Map<String, String> payResult = alipay.payV2(orderGB, true);
                        handler.sendMessage(handler.obtainMessage(1, payResult));
                    } else {
                        result = alipay.pay(orderGB, true);
                        handler.sendMessage(handler.obtainMessage(1, result));
                    }
                    // 结果在messager里
                }
            };
            // The SDK call runs off the calling thread; its result comes back only through the
            // handler.
            new Thread(payRunnable).start();
        } catch (Exception e) {
            notifyFailure();
        }
    }

}
