/*
 * Reads the level id and price from the launching intent and shows them with the level title. The
 * pay button posts the id and price to member/order, and the order number the server returns is
 * passed with the same price to PayClient.pay. The outcome of that callback goes to the result
 * line and a toast. levelid and price are set once in onCreate and reused by order(), so both are
 * null if the intent lacks those extras. Each tap of pay starts a new order request.
 */
package com.dordeto.jianyi.act;

import android.os.Bundle;
import android.widget.TextView;

import com.billing.PayClient;
import com.google.gson.JsonObject;
import com.jianyi.edit.R;

import common.me.zjy.base.BaseActivity;
import common.me.zjy.base.server.CommonCallback;
import common.me.zjy.base.server.Router;

import java.util.HashMap;

/**
 * Order screen for one membership level (extras levelid, level_title, price). Paying places the
 * order on the server (member/order), hands it to the payment service and shows what it answered.
 */
public class DDZFActivity extends BaseActivity {
    /**
     * Kept from the intent so order() sends the same values the screen displays; price is also the
     * amount handed to PayClient.
     */
    private String levelid;
    private String price;
    private TextView tv_order_sn;
    private TextView tv_result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddzf);
        levelid = getIntent().getStringExtra("levelid");
        price = getIntent().getStringExtra("price");
        ((TextView) findViewById(R.id.tv_title_top)).setText("确认订单");
        ((TextView) findViewById(R.id.tv_level_title)).setText("会员套餐：" + getIntent().getStringExtra("level_title"));
        ((TextView) findViewById(R.id.tv_levelid)).setText("套餐编号：" + levelid);
        ((TextView) findViewById(R.id.tv_price)).setText("应付金额：￥" + price);
        tv_order_sn = findViewById(R.id.tv_order_sn);
        tv_result = findViewById(R.id.tv_result);
        findViewById(R.id.iv_bac).setOnClickListener(v -> finish());
        findViewById(R.id.tv_pay).setOnClickListener(v -> order());
    }

    private void order() {
        HashMap<String, String> params = new HashMap<>();
        params.put("levelid", levelid);
        params.put("price", price);
        // Both values go in the request body; nothing here checks them for null or format before
        // sending.
        new Router<String>().CommonPost("member", "order", params, this)
                .execute(new CommonCallback<String>(this) {
                    @Override
                    public void onResponse(String response, int id) {
                        String orderSn;
                        // The parse expects {"data":{"order_sn":...}}. Bad JSON, a missing object
                        // or field, or a wrong type all throw, which shows 下单失败 and starts no
                        // payment.
                        try {
                            orderSn = buildGson().fromJson(response, JsonObject.class)
                                    .getAsJsonObject("data").get("order_sn").getAsString();
                        } catch (Exception e) {
                            showResult("下单失败");
                            return;
                        }
                        tv_order_sn.setText("订单号：" + orderSn);
                        // Payment starts only after an order number was parsed. The callback's
                        // boolean picks 支付成功; otherwise 未支付 is followed by the service's message.
                        PayClient.pay(DDZFActivity.this, orderSn, price,
                                (paid, message) -> showResult(paid ? "支付成功" : "未支付：" + message));
                    }
                });
    }

    /**
     * Order failure and payment outcome both come through here, so the on-screen line and the
     * toast always carry the same text.
     */
    private void showResult(String result) {
        tv_result.setText(result);
        showToast(result);
    }
}
