/*
 * Turns billing results posted as messages into user feedback on the thread that owns this
 * handler. A success that carries the bought commodity records its price and gem count through
 * PaymentHelper and shows a toast. A failure shows a toast with the status code from arg1
 * described, and init results are printed. Query and unsubscribe codes fall to the default branch
 * and do nothing.
 */
package com.ralvovia.minininja.android.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import unnamed.PaymentHelper;
import unnamed.PaymentManager;

public class IAPHandler extends Handler {
	/**
	 * 初始化完成的消息
	 */
	public static final int INIT_FINISH = 10000;

	/** 购买成功的消息 */
	public static final int BILL_SUCESS = 10001;

	/** 购买失败的消息 */
	public static final int BILL_FIAL = 10002;

	/** 查询信息完成的消息 */
	public static final int QUERY_FINISH = 10003;

	/** 取消订阅完成的消息 */
	public static final int UNSUB_FINISH = 10004;

	private Context context;

	public IAPHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case BILL_SUCESS:
			// obj is null when the listener was built without a commodity, which takes the else
			// branch. The price string is parsed with Integer.valueOf, so "2" records 2.
			if (msg.obj instanceof MmCommodity) {
				MmCommodity commodity = (MmCommodity) msg.obj;
				// 记录支付
				PaymentHelper.recordPayment(Integer.valueOf(commodity.getCommodityInfo().price),
						commodity.getCommodityInfo().gem, 5);
				Toast.makeText(context, "支付完成", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context, "支付出现未知异常", Toast.LENGTH_LONG).show();
			}
			break;
		case BILL_FIAL:
			Toast.makeText(context, "支付失败： " + PaymentManager.describeStatus(msg.arg1), Toast.LENGTH_LONG).show();
			break;
		case INIT_FINISH:
			System.out.println(msg.obj);
			break;
		default:
			break;
		}
	}
}
