package gzlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Orders calls of the stand-in, a billing service: the products of products.json, orders the app
 * registers (serverUpdateOrder) with the pay parameters of WeChat, Alipay and Google Play, cancelled
 * or reported by the app, and the purchase switches (globalParam). No payment service answers here,
 * so an order stays unpaid unless a test marks it paid (StandInProbe).
 */
final class Orders implements StandIn.Area, StandIn.Resettable {
    static final int UNPAID = 1;
    static final int PAID = 2;
    static final int COMPLETED = 3;
    static final int CANCELLED = 4;

    static final class Order {
        final String id;
        final String uid;
        final String product;
        int status = UNPAID;
        boolean reported;
        String clientOperateType = "";
        JSONObject sellerAccountMap;

        Order(String id, String uid, String product) {
            this.id = id;
            this.uid = uid;
            this.product = product;
        }

        JSONObject toJson() throws JSONException {
            return new JSONObject().put("orderId", id).put("product", product).put("status", status);
        }
    }

    static final Map<String, Order> orders = new LinkedHashMap<>();
    /** globalParam values of the purchase screen. */
    static final Map<String, String> globals = new HashMap<>();

    @Override
    public void reset() {
        orders.clear();
        globals.clear();
        globals.put("weixin.enable", "1");
        globals.put("alipay.enable", "1");
        // No app version is under store review.
        globals.put("reviewVer", "");
        globals.put("google.serviceFee", "5");
    }

    @Override
    public StandIn.Reply call(String fun, String p1, String p2) {
        if (fun.equals("globalParam")) {
            String value = globals.get(p1);
            return value == null ? null : StandIn.ok(value);
        }
        if (!fun.equals("orderCall")) {
            return null;
        }
        try {
            switch (p1) {
                case "getProducts":
                    return StandIn.ok(StandIn.dataFile("products.json"));
                case "serverUpdateOrder":
                    return serverUpdateOrder(new JSONObject(p2));
                case "cancelOrder": {
                    Order order = own(new JSONObject(p2).optString("orderId"));
                    if (order == null) {
                        return StandIn.fail("order-not-found");
                    }
                    if (order.status != UNPAID) {
                        return StandIn.fail("invalid-status");
                    }
                    order.status = CANCELLED;
                    return StandIn.ok("");
                }
                case "reportPayResult": {
                    // The body is the bare order id. Only the payment service can mark it paid.
                    Order order = own(p2);
                    if (order == null) {
                        return StandIn.fail("order-not-found");
                    }
                    order.reported = true;
                    return StandIn.ok("");
                }
                case "syncOrder": {
                    Order order = own(new JSONObject(p2).optString("orderId"));
                    if (order == null) {
                        return StandIn.fail("order-not-found");
                    }
                    return StandIn.ok(new JSONObject().put("data", order.toJson()).toString());
                }
                case "getOrders": {
                    Users.User user = Users.current;
                    if (user == null) {
                        return StandIn.fail("need-login");
                    }
                    JSONArray list = new JSONArray();
                    for (Order order : orders.values()) {
                        if (order.uid.equals(user.uid)) {
                            list.put(order.toJson());
                        }
                    }
                    return StandIn.ok(new JSONObject().put("orders", list).toString());
                }
                case "clientUpdateOrder": {
                    JSONObject body = new JSONObject(p2);
                    Order order = own(body.optString("orderNumber"));
                    if (order == null) {
                        return StandIn.fail("order-not-found");
                    }
                    // What the client reports is kept; the service confirms only a paid order.
                    order.clientOperateType = body.optString("clientOperateType");
                    order.sellerAccountMap = body.optJSONObject("sellerAccountMap");
                    return order.status == PAID ? StandIn.ok("") : StandIn.fail("order-not-paid");
                }
                default:
                    // requireFree, exchangeProduct, scanQrcode: other areas.
                    return null;
            }
        } catch (JSONException e) {
            return StandIn.fail("invalid-params");
        }
    }

    /** The payment service confirms the order: it is paid and its VIP time goes to its user. */
    static void paid(Order order) {
        order.status = PAID;
        Users.User user = Users.byUid.get(order.uid);
        String months = order.product.replaceAll("\\D", "");
        long now = System.currentTimeMillis();
        user.vipLevel = order.product.startsWith("SVIP") ? 2 : 1;
        user.vipTime = Math.max(now, user.vipTime) + (months.isEmpty() ? 1 : Integer.parseInt(months)) * 30L * 24 * 60 * 60 * 1000;
    }

    /** The order of the logged-in user with this id, or null. */
    static Order own(String orderId) {
        Order order = orders.get(orderId);
        Users.User user = Users.current;
        return order == null || user == null || !order.uid.equals(user.uid) ? null : order;
    }

    /** Registers a new order of the logged-in user and gives the parameters of each pay channel. */
    private static StandIn.Reply serverUpdateOrder(JSONObject body) throws JSONException {
        Users.User user = Users.current;
        if (user == null) {
            return StandIn.fail("need-login");
        }
        String orderId = body.optString("orderId");
        String product = body.optString("product");
        if (orderId.isEmpty() || orders.containsKey(orderId)) {
            return StandIn.fail("invalid-orderId");
        }
        if (!product.startsWith("VIP - ") && !product.startsWith("SVIP - ")) {
            return StandIn.fail("invalid-product");
        }
        orders.put(orderId, new Order(orderId, user.uid, product));
        Map<String, String> weixin = new TreeMap<>();
        weixin.put("appId", "wxstandin");
        weixin.put("partnerId", "standin");
        weixin.put("prepayId", "prepay-" + orderId);
        weixin.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        weixin.put("timestamp", Long.toString(System.currentTimeMillis() / 1000));
        JSONObject params = new JSONObject(weixin);
        params.put("sign", sign(weixin.toString()));
        String bizContent = new JSONObject().put("out_trade_no", orderId).put("subject", product).toString();
        String orderInfo = "app_id=standin&method=alipay.trade.app.pay&biz_content=" + bizContent;
        params.put("orderInfo", orderInfo + "&sign=" + sign(orderInfo));
        params.put("productId", product.toLowerCase().replaceAll("\\W+", "_"));
        return StandIn.ok(new JSONObject().put("params", params).toString());
    }

    private static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
