/*
 * Stand-in for the maker's VIP server (get-vip-goods, buy-vip, user-query-vip). It serves the goods
 * it holds below, opens an unpaid order for every purchase, and answers every user query as not
 * VIP. Only markPaidForTest, for tests, marks a user paid.
 */
package servers;

import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import quanolio.nano.ToolVip;

public final class VipServer {
    /** Pay-way ids offered: 21 Alipay, 22 WeChat. */
    private static final int[] PAY_WAYS = {21, 22};
    /**
     * goodsId, name, icon (the short line under the name), subtitle, price, original price, duration, period type,
     * recommended, on sale. Prices are in fen; the app shows duration (fen too) as the price the plan renews at.
     */
    private static final Object[][] GOODS = {
            {1001L, "月度会员", "连续包月，可随时取消", "", 1500L, 3000L, 1500L, 1, false, true},
            {1002L, "年度会员", "一年畅享全部功能", "低至每月5元", 6000L, 18000L, 6000L, 2, true, false},
            {1003L, "永久会员", "一次购买，永久有效", "限时特惠", 9800L, 29800L, 9800L, 3, false, false},
    };
    private static final AtomicLong ORDER_NUMBER = new AtomicLong();
    /** userId → VIP level (1..3) of users a test marked paid. */
    private static final Map<String, Integer> PAID = new HashMap<>();
    /** userId → the day the paid VIP ends ("永久" for level 3), answered as the VIP expiry. */
    private static final Map<String, String> EXPIRES = new HashMap<>();

    private VipServer() {
    }

    /** For tests only: from now on the server answers userId as a paid VIP of the given level (1, 2 or 3). */
    public static synchronized void markPaidForTest(String userId, int vipLevel) {
        PAID.put(userId, vipLevel);
        Calendar end = Calendar.getInstance();
        end.add(vipLevel == 1 ? Calendar.MONTH : Calendar.YEAR, 1);
        EXPIRES.put(userId, vipLevel == 3 ? "永久" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(end.getTime()));
    }

    public static byte[] handle(String path, byte[] body) throws IOException {
        switch (path) {
            case "/cm/vip/get-vip-goods":
                return MessageNano.toByteArray(goods());
            case "/cm/vip/buy-vip":
                return MessageNano.toByteArray(buy(MessageNano.mergeFrom(new ToolVip.BuyVipRequest(), body)));
            case "/cm/vip/user-query-vip":
                return MessageNano.toByteArray(query(MessageNano.mergeFrom(new ToolVip.UserQueryVipRequest(), body)));
            default:
                throw new IOException("404 " + path);
        }
    }

    private static ToolVip.GetVipGoodsResponse goods() {
        ToolVip.GetVipGoodsResponse response = new ToolVip.GetVipGoodsResponse();
        response.goodsIds = PAY_WAYS.clone();
        response.goodsList = new ToolVip.VipGoods[GOODS.length];
        for (int i = 0; i < GOODS.length; i++) {
            Object[] row = GOODS[i];
            ToolVip.VipGoods goods = new ToolVip.VipGoods();
            goods.goodsId = (Long) row[0];
            goods.name = (String) row[1];
            goods.icon = (String) row[2];
            goods.subtitle = (String) row[3];
            goods.price = (Long) row[4];
            goods.originalPrice = (Long) row[5];
            goods.duration = (Long) row[6];
            goods.periodType = (Integer) row[7];
            goods.recommended = (Boolean) row[8];
            goods.onSale = (Boolean) row[9];
            response.goodsList[i] = goods;
        }
        return response;
    }

    /** Opens an order that stays unpaid: its Alipay order string or WeChat order is never settled here. */
    private static ToolVip.BuyVipResponse buy(ToolVip.BuyVipRequest request) {
        ToolVip.BuyVipResponse response = new ToolVip.BuyVipResponse();
        response.orderId = "VIP" + System.currentTimeMillis() + "-" + ORDER_NUMBER.incrementAndGet();
        if (request.payType == 22) {
            ToolVip.WxOrderInfo order = new ToolVip.WxOrderInfo();
            order.prepayId = response.orderId;
            order.nonceStr = Long.toHexString(response.orderId.hashCode() & 0xffffffffL);
            order.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            order.packageValue = "Sign=WXPay";
            response.wxOrder = order;
        } else {
            response.payUrl = "out_trade_no=" + response.orderId + "&goods=" + request.amount
                    + "&auto_renew=" + request.autoRenew;
        }
        return response;
    }

    private static synchronized ToolVip.UserQueryVipResponse query(ToolVip.UserQueryVipRequest request) {
        Integer level = PAID.get(request.userId);
        ToolVip.UserVipInfo info = new ToolVip.UserVipInfo();
        info.vipLevel = level == null ? 0 : level;
        info.vipActive = level != null;
        info.vipExpireTime = level == null ? "" : EXPIRES.get(request.userId);
        ToolVip.UserQueryVipResponse response = new ToolVip.UserQueryVipResponse();
        response.vipInfo = info;
        return response;
    }
}
