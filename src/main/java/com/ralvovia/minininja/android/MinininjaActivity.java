package com.ralvovia.minininja.android;

import android.os.Bundle;

import com.ralvovia.minininja.android.pay.MmCommodity;
import com.ralvovia.minininja.android.pay.PayManager;

import java.util.Map;

import unnamed.GameActivity;
import unnamed.MainGame;
import unnamed.OrderRunnable;
import unnamed.PaymentGateway;

/**
 * Android start: sets up billing, then runs the game with this activity as its context.
 */
public class MinininjaActivity extends GameActivity implements PaymentGateway {
	public PayManager payManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init runs here on the main thread, whose looper the billing handler binds.
		payManager = new PayManager(this);
		payManager.init();
		initialize(new MainGame(this), false);
	}

	@Override
	public Map<String, Map<String, String>> getPayParameters() {
		return MmCommodity.getPayParameters();
	}

	/** Called from the game's render thread; the order goes to billing on the UI thread. */
	@Override
	public void order(Map<String, String> params) {
		runOnUiThread(new OrderRunnable(this, params));
	}
}
