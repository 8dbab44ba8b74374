/*
 * Wraps the VivoUnionSDK account and payment flow: the constructor registers this object as the
 * account callback and posts a login through mHandler one second later. startPay stores the
 * product's name, description and price in fields, then either starts a login or, once an openId
 * is known, calls realPay directly. onVivoAccountLogin stores openId, reports the user to the
 * IBillingHandler and posts PAY if a product is waiting. realPay signs an order request and posts
 * it with Volley; a respCode of 200 hands the returned accessKey and orderNumber to
 * VivoUnionSDK.pay, and mVivoPayCallback reports the outcome through IBillingHandler.
 */
package com.garrino.game.mypay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.garrino.game.mypay.util.VivoSignUtils;
import com.garrino.game.web.model.MyPayInfo;
import com.garrino.game.web.model.Order;
import com.garrino.game.web.model.PayResult;
import com.garrino.game.web.model.Product;
import com.garrino.game.web.model.User;
import com.garrino.game.web.util.Debug;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

// 支付类，登录相关的代码也放在这里

public class MyPay implements VivoAccountCallback {
	private String LOG_TAG = MyPay.class.getSimpleName();

	private static final int LOGIN = 1;
	private static final int PAY = 2;

	private Activity context;
	private IBillingHandler billingHandler;
	/**
	 * Static, so a login recorded by one instance is seen by every MyPay; empty means no login has
	 * completed yet.
	 */
	private static String openId = "";
	private String productId = "";
	/**
	 * Holds the cpOrderNumber sent by realPay; the pay callback reports it as the Order's request
	 * id.
	 */
	private String orderId = "";
	private String market = "";
	private String signature = "";

	private Map<String, String> codes;
	private Map<String, String> prices;
	private Map<String, String> names;
	private Map<String, String> descs;
	/**
	 * Details of the product being bought, written by startPay and read by realPay and its
	 * response listener when the order is placed.
	 */
	private String name = "";
	private String desc = "";
	private String price = "";

	private boolean debugMode;

	private MyPayInfo myPayInfo = null;

	/**
	 * A Handler built with no arguments binds to the looper of the thread that creates MyPay, so
	 * the login and realPay calls it triggers run on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == LOGIN) {
				login();
			} else if (msg.what == PAY) {
				realPay(productId);
			}
		}
	};

	public MyPay(Activity context, IBillingHandler handler, String market, boolean debugMode) {
		this.context = context;
		this.billingHandler = handler;
		this.market = market;
		this.debugMode = debugMode;
		VivoUnionSDK.registerAccountCallback(context, this);
		// Login is posted with a 1000 ms delay rather than called directly, so it runs later on
		// the handler's thread.
		mHandler.sendEmptyMessageDelayed(LOGIN, 1000);
	}

	private void login() {
		Debug.print(">> login()");
		VivoUnionSDK.login(context);
	}

	/**
	 * Replaces all product tables; each array needs at least ids.length entries, and a repeated id
	 * keeps the last entry's values.
	 */
	public void setPayInfos(String[] ids, String[] prices, String[] names, String[] desces) {
		this.prices = new HashMap<String, String>();
		this.names = new HashMap<String, String>();
		this.codes = new HashMap<String, String>();
		this.descs = new HashMap<String, String>();
		for (int i=0; i<ids.length; i++) {
			this.prices.put(ids[i], prices[i]);
			this.names.put(ids[i], names[i]);
			this.descs.put(ids[i], desces[i]);
		}
	}

	public void startPay(String productId) {
		this.productId = productId;
		// setPayInfos must have run first, because names, descs and prices are read here without a
		// null check.
		name = names.get(productId);
		desc = descs.get(productId);
		// Appends two zeros to the listed price, so "6" becomes "600"; debug mode then overrides
		// the amount with "1".
		price = prices.get(productId)+"00";
		if (debugMode) {
			price = "1";
		}
		Debug.print("startPay openId = "+openId);
		// With no login yet, only a login is started; the purchase resumes from
		// onVivoAccountLogin, which posts PAY for the stored productId.
		if (openId=="") {
			login();
		}
		else {
			realPay(productId);
		}
	}

	public void startPay(MyPayInfo payInfo) {
		this.productId = payInfo.getId();
		this.myPayInfo = payInfo;
		name = payInfo.getName();
		desc = payInfo.getDesc();
		price = payInfo.getPrice();
		// Removing the dot and appending one zero turns "6.5" into "650", while a whole price gets
		// two zeros, "6" to "600"; parseInt drops leading zeros, so "0.5" ends as "50".
		if (price.contains(".")) {
			price = price.replace(".", "");
			price = price+"0";
			price = Integer.parseInt(price)+"";
		}
		else {
			price = price+"00";
			price = Integer.parseInt(price)+"";
		}
		if (debugMode) {
			price = "1";
		}
		if (openId=="") {
			login();
		}
		else {
			realPay(productId);
		}
	}

	private void realPay(final String productId) {
		orderId = System.currentTimeMillis()+"";
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("notifyUrl", "http://203.0.113.10:8051/vcoin/notifyStubAction");
		params.put("orderAmount", price);
		params.put("orderDesc", desc);
		params.put("orderTitle", name);
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		String orderTime = df.format(new Date());
		params.put("orderTime", orderTime);
		params.put("cpId", MyConfig.getCpId());
		params.put("appId", MyConfig.getAppId());
		// A random UUID without dashes is sent as cpOrderNumber and kept in orderId for the pay
		// callback.
		orderId = UUID.randomUUID().toString().replaceAll("-", "");
		params.put("cpOrderNumber", orderId);
		params.put("version", "1.0");
		params.put("extInfo", "extInfo_test");

		// The signature covers the map as it stands here, so signature and signMethod, added
		// afterwards, are not part of the signed data.
		signature = VivoSignUtils.getVivoSign(params, MyConfig.getAppKey());
		params.put("signature", signature);
		params.put("signMethod", "MD5");

		RequestQueue mQueue = Volley.newRequestQueue(context);
		String url = MyConfig.getPayUrl();
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Debug.print("response = " + response);
				String respCode = "";
				String accessKey = "";
				String orderNumber = "";
				// If the body is not valid JSON, respCode stays empty and the else branch only
				// logs, so no payment screen opens.
				try {
					JSONObject jsonObject = new JSONObject(response);
					respCode = jsonObject.getString("respCode");
					accessKey = jsonObject.getString("accessKey");
					orderNumber = jsonObject.getString("orderNumber");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (respCode.equals("200")) {
					// Uses the current name, desc and price fields plus the server's accessKey and
					// orderNumber; mVivoPayCallback receives the result.
					mVivoPayInfo = new VivoPayInfo(name, desc, price, accessKey, MyConfig.getAppId(), orderNumber, openId);
					VivoUnionSDK.pay(context, mVivoPayInfo, mVivoPayCallback);
				} else {
					Debug.print("获取订单错误");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network or HTTP errors are only logged; the billing handler is not notified.
				Debug.print("获取参数错误 : "+error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}
		};

		mQueue.add(stringRequest);
	}

	public void moreApp() {
	}

	public void exitApp() {
		VivoUnionSDK.exit(context, new VivoExitCallback() {
			@Override
			public void onExitConfirm() {
				// 退出游戏：结束 Activity 并退出进程
				context.finish();
				System.exit(0);
			}

			@Override
			public void onExitCancel() {
				// 什么都不用执行

			}
		});
	}

	///////////////////////////////////////////////////////////////////////
	// VivoAccountCallback 重要回调 支付 实现
	///////////////////////////////////////////////////////////////////////

	@Override
	public void onVivoAccountLogin(String nickName, String openId, String authToken) {
		MyPay.openId = openId;

		User user = new User();
		user.setUserId(openId);
		user.setUserName(nickName);
		user.setMarket(market);
		billingHandler.onGetUserInfo(user);
		// A product id set by an earlier startPay means a purchase was waiting for this login; PAY
		// runs realPay through mHandler.
		if (productId!="") {
			mHandler.sendEmptyMessage(PAY);
		}

		VivoRoleInfo mVivoRoleInfo = new VivoRoleInfo("角色ID", "角色等级", "角色名称", "区服ID", "区服名称");
		VivoUnionSDK.reportRoleInfo(mVivoRoleInfo);
	}

	@Override
	public void onVivoAccountLoginCancel() {
	}

	@Override
	public void onVivoAccountLogout(int code) {
	}

	// vivo 支付 实现
	private VivoPayInfo mVivoPayInfo = null;
	private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
		@Override
		public void onVivoPayResult(String orderNumber, boolean isSuccess, String message) {
			if (isSuccess) {
				Order order = new Order();
				// requestId is this app's cpOrderNumber, while orderId is the order number that
				// comes back with the result.
				order.setRequestId(orderId);
				order.setOrderId(orderNumber);
				order.setErrmsg(message);
				order.setMarket(market);
				order.setSign(signature);
				order.setUserId(openId);

				Product product = new Product();
				product.setProductId(productId);
				// The product tables exist only if setPayInfos was called, so a purchase started
				// with MyPayInfo alone leaves these fields unset.
				if (names != null) {
					product.setProductName(names.get(productId));
				}
				if (descs != null) {
					product.setProductDesc(descs.get(productId));
				}
				if (prices != null) {
					product.setProductPrice(prices.get(productId));
				}
				order.setProduct(product);

				PayResult result = new PayResult();
				// Without a MyPayInfo, the PayResult is passed on with its default fields.
				if (myPayInfo!=null) {
					result.id = myPayInfo.getId();
					result.result = PayResult.OK;
					result.callbackobj = myPayInfo.callbackobj;
					result.callbackfun = myPayInfo.callbackfun;
				}

				// Both onProductPurchased overloads are called, PayResult first, then Order.
				billingHandler.onProductPurchased(result);
				billingHandler.onProductPurchased(order);
			} else {
				// 失败
				billingHandler.onBillingError(-1);
			}
		}
	};

	///////////////////////////////////////////////////////////////////////
	// 以下方法为对应的生命周期方法
	///////////////////////////////////////////////////////////////////////

	public void onActivityResult(int reqCode, int resultCode, Intent data) {
	}

	public void onDestroy() {
	}

	public void onPause() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onStop() {
	}

	//////////////////////////////////////////////////////////////////////
	public interface IBillingHandler {
		/**
		 * Called with -1 by the pay callback when payment fails.
		 */
		public void onBillingError(int billingIndex);
		public void onProductPurchased(Order order);
		public void onProductPurchased(PayResult callback);
		public void onGetUserInfo(User user);
	}
}
