// Stand-in for the cloud billing service (space products, orders, pay results): every order stays unpaid unless a test marks it paid.
package billing;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingStandIn {
    /** orderId to paid; only setPaid turns an order paid. */
    private static final Map<String, Boolean> ORDERS = new ConcurrentHashMap<>();
    private static final Map<String, String> ORDER_PRODUCTS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ORDER = new AtomicInteger(1);

    private BillingStandIn() {
    }

    /**
     * Answers one request of the pay service as the JSON of a cloud response ({"code", "msg", "data"}), or null
     * when the path is not a pay path.
     */
    public static String handle(String path, String body) throws JSONException {
        JSONObject request = body == null || body.isEmpty() ? new JSONObject() : new JSONObject(body);
        if (path.endsWith("/pay/package/ck/v1/recommendSpaceProductInfo")
                || path.endsWith("/pay/package/ck/v1/spaceProductInfo")) {
            return ok(products());
        }
        if (path.endsWith("/pay/order/ck/v1/saveOrder")) {
            JSONArray products = request.optJSONArray("products");
            String productId = products != null && products.length() > 0
                    ? products.getJSONObject(0).optString("productId") : "";
            String orderId = "order-" + NEXT_ORDER.getAndIncrement();
            ORDERS.put(orderId, false);
            ORDER_PRODUCTS.put(orderId, productId);
            return ok(new JSONObject()
                    .put("orderId", orderId)
                    .put("prePayToken", "prepay-" + orderId)
                    .put("payChannel", request.optString("payChannel"))
                    .put("countryCode", "CN")
                    .put("currency", request.optString("currency", "CNY")));
        }
        if (path.endsWith("/pay/order/ck/v1/payResult")) {
            String orderId = request.optString("orderId");
            if (!ORDERS.containsKey(orderId)) {
                return new JSONObject().put("code", 404).put("msg", "no such order").toString();
            }
            return ok(new JSONObject()
                    .put("orderId", orderId)
                    .put("status", Boolean.TRUE.equals(ORDERS.get(orderId)) ? 1 : 0)
                    .put("productName", ORDER_PRODUCTS.get(orderId)));
        }
        return null;
    }

    /** For a test's own call only: the billing side reports the order as paid from now on. */
    public static void setPaid(String orderId) {
        if (ORDERS.containsKey(orderId)) {
            ORDERS.put(orderId, true);
        }
    }

    private static String ok(JSONObject data) throws JSONException {
        return new JSONObject().put("code", 200).put("msg", "success").put("data", data).toString();
    }

    private static JSONObject products() throws JSONException {
        JSONArray productInfos = new JSONArray()
                .put(product("space_50g_month", 50L, 600))
                .put(product("space_200g_month", 200L, 2100));
        JSONObject group = new JSONObject()
                .put("name", "cloud space")
                .put("quota", 200L * 1024 * 1024 * 1024)
                .put("desc", new JSONArray().put("more cloud space"))
                .put("productInfoList", productInfos);
        return new JSONObject()
                .put("hasProduct", true)
                .put("productList", new JSONArray().put(group))
                .put("renewUrl", "http://127.0.0.1/renew")
                .put("upgradeUrl", "http://127.0.0.1/upgrade");
    }

    private static JSONObject product(String id, long gigabytes, int price) throws JSONException {
        return new JSONObject()
                .put("productId", id)
                .put("price", price)
                .put("currency", "CNY")
                .put("currencySymbol", "¥")
                .put("country", "CN")
                .put("renew", false)
                .put("quota", gigabytes * 1024 * 1024 * 1024)
                .put("duration", 1)
                .put("supportChannel", new JSONArray().put("WXPAY").put("ALIPAY"))
                .put("productDescribe", new JSONObject()
                        .put("head", gigabytes + " GB")
                        .put("subTitle", "one month of " + gigabytes + " GB cloud space")
                        .put("bottom", "per month")
                        .put("extraBottom", ""));
    }
}
