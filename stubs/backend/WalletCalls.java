package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Req.fail;
import static backend.Req.m;

/**
 * Stand-in backend: gifts, gold and energy, exchanges, recharge orders (paid only when the
 * payment provider's notice comes: {@link StandInServer#completeOrder}), withdrawals, records,
 * Alipay binding and certification (both need the providers' answers, which can't be had, so they
 * end refused).
 */
final class WalletCalls {

    private WalletCalls() {
    }

    /** Energy per yuan when withdrawing. */
    static final int ENERGY_PER_YUAN = 10;
    static final int MIN_WITHDRAWAL = 30;
    /** Gold for one energy, as the app's exchange packs show it (10 energy = 200 gold). */
    static final int GOLD_PER_ENERGY = 20;

    static void register(Map<String, StandInServer.Call> r) {
        r.put("app_basic_data/getGiftList", q -> {
            List<Object> list = new ArrayList<>();
            for (Store.Gift g : q.s.gifts) {
                int bought = 0;
                for (Store.GiftTrade t : q.s.giftTrades) {
                    if (t.giftId == g.id) {
                        bought += t.buyCount;
                    }
                }
                list.add(m("id", g.id, "giftName", g.giftName, "imgUrl", g.imgUrl, "buyNeedGold", g.buyNeedGold,
                        "buyCount", bought, "createTime", g.createTime));
            }
            return m("giftList", list);
        });
        r.put("app_gift/giveGift_new", WalletCalls::giveGift);
        r.put("app_gift/giveGiftForChat", WalletCalls::giveGift);
        r.put("app_flash_chat/settleAccountsForChatGif", WalletCalls::flashChatGift);
        r.put("app_gift/myReceivedGiftList", q -> giftList(q, false));
        r.put("app_gift/queryGiftList", q -> giftList(q, "1".equals(q.str("queryGiftType"))));
        r.put("app_money/energyToGold", q -> {
            Store.User me = q.me();
            int energy = q.num("energy", 0);
            if (energy <= 0) {
                throw fail(10007, "兑换数量不正确");
            }
            if (energy > me.energy) {
                throw fail(10010, "能量不足");
            }
            me.energy -= energy;
            me.ktMoney = me.energy / (double) ENERGY_PER_YUAN;
            me.gold += energy * GOLD_PER_ENERGY;
            q.s.energyRecord(me.uuid, -energy, "兑换兜金");
            q.s.goldRecord(me.uuid, energy * GOLD_PER_ENERGY, "能量兑换");
            return m("userWealth", Views.wealth(q.s, me));
        });
        r.put("app_money/tx", WalletCalls::withdraw);
        r.put("app_record/getMyBillByPage", q -> {
            Store.User me = q.me();
            List<Store.Bill> mine = new ArrayList<>();
            for (Store.Bill b : Req.reversed(q.s.bills)) {
                if (b.user.equals(me.uuid)) {
                    mine.add(b);
                }
            }
            int rows = q.rows(10);
            List<Object> list = new ArrayList<>();
            for (Store.Bill b : Req.page(mine, q.page(), rows)) {
                list.add(m("billDec", b.desc, "rmb", b.rmb, "creatTime", b.createTime));
            }
            return m("pageInfo", Req.pageInfo(mine, q.page(), rows, list));
        });
        r.put("app_record/queryMyEnergyRecordByPage", q -> records(q, q.s.energyRecords, 1, "energy", "energyDec"));
        r.put("app_record/queryMyGoldRecordByPage", q -> records(q, q.s.goldRecords, -1, "gold", "goldDec"));
        r.put("app_pay/submitOrderNew", WalletCalls::order);
        r.put("app_pay/getAuthInfo", q -> {
            Store.User me = q.me();
            return m("authInfo", "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get"
                    + "&auth_type=AUTHACCOUNT&scope=kuaijie&target_id=" + me.uuid);
        });
        r.put("app_pay/getAuthToken", q -> {
            Store.User me = q.me();
            String code = q.str("authCode");
            if (code.isEmpty()) {
                return m("isSuccess", "0");
            }
            me.alipayUserId = code;
            return m("isSuccess", "1");
        });
        r.put("app_zmrz/zmrz", q -> {
            Store.User me = q.me();
            if (q.str("cert_name").isEmpty() || q.str("cert_no").isEmpty()) {
                throw fail(10007, "请填写姓名和身份证号");
            }
            String bizNo = q.s.hex(24);
            q.s.certifications.put(bizNo, me.uuid);
            return m("bizNo", bizNo, "zmrzUrl", "");
        });
        r.put("app_zmrz/zmrzCallBack", WalletCalls::certificationResult);
        r.put("app_zmrz/zmrzFaceSdkCallBack", WalletCalls::certificationResult);
    }

    static void addEnergy(Store s, Store.User u, int energy, String desc) {
        if (energy <= 0) {
            return;
        }
        u.energy += energy;
        u.totalEnergy += energy;
        u.ktMoney = u.energy / (double) ENERGY_PER_YUAN;
        s.energyRecord(u.uuid, energy, desc);
    }

    /**
     * Pays a gift from the giver's gold (the catalogue price times the count) and credits the
     * receiver's energy; a gift on a share (shareId) appreciates that share.
     */
    private static Object giveGift(Req q) {
        Store.User me = q.me();
        Store.User to = FriendCalls.target(q, me, "fkUuidReceive", "fkMobileReceive");
        Store.Gift g = q.s.gift(q.str("fkBasicDataGiftId"));
        if (g == null) {
            throw fail(10008, "礼物不存在");
        }
        int count = Math.max(1, q.num("buyCount", 1));
        Store.GiftTrade t = trade(q, me, to, g, count);
        Store.Post p = q.s.post(q.str("shareId"));
        if (p != null) {
            t.shareId = p.id;
        }
        return m("gold", me.gold, "spendGold", t.spendGold, "giftTradingId", t.id);
    }

    static Store.GiftTrade trade(Req q, Store.User me, Store.User to, Store.Gift g, int count) {
        int cost = g.buyNeedGold * count;
        if (cost > me.gold) {
            throw fail(10010, "余额不足，请充值");
        }
        me.gold -= cost;
        q.s.goldRecord(me.uuid, -cost, "赠送" + g.giftName);
        addEnergy(q.s, to, cost, "收到" + g.giftName);
        Store.GiftTrade t = new Store.GiftTrade();
        t.id = q.s.newId();
        t.from = me.uuid;
        t.to = to.uuid;
        t.giftId = g.id;
        t.buyCount = count;
        t.spendGold = cost;
        t.giftFrom = q.num("giftFrom", 0);
        t.createTime = q.s.now();
        q.s.giftTrades.add(t);
        q.s.notice(to.uuid, me.uuid, 5, me.userName + " 送给你 " + count + " 个" + g.giftName);
        return t;
    }

    /** A gift that opens (or goes into) a flash chat with someone who is not a friend yet. */
    private static Object flashChatGift(Req q) {
        Store.User me = q.me();
        Store.User to = FriendCalls.target(q, me, "fkMobileAnswer", "fkUuidAnswer");
        Store.Gift g = q.s.gift(q.str("giftId"));
        if (g == null) {
            throw fail(10008, "礼物不存在");
        }
        Store.GiftTrade t = trade(q, me, to, g, 1);
        Store.FlashChat c = FriendCalls.flashChat(q.s, me, to, true);
        c.giftId = String.valueOf(g.id);
        c.giftTotalMoney += t.spendGold;
        return m("giftTrading", m("id", t.id, "page", 1, "rows", 1, "fkMobileZsr", me.uuid,
                "fkBasicDataGiftId", g.id, "giftName", g.giftName, "imgUrl", g.imgUrl, "buyNeedGold", g.buyNeedGold,
                "buyCount", 1, "spendGold", t.spendGold, "fkMobileReceive", to.uuid, "creatTime", t.createTime,
                "headImgUrlSmallZsr", me.headImgUrlSmall, "headImgUrlSmallReceive", to.headImgUrlSmall,
                "userNameZsr", me.userName, "userNameReceive", to.userName, "flashChatId", c.id));
    }

    /** Gifts I received (sent = false) or gave (sent = true). */
    private static Object giftList(Req q, boolean sent) {
        Store.User me = q.me();
        List<Store.GiftTrade> mine = new ArrayList<>();
        for (Store.GiftTrade t : Req.reversed(q.s.giftTrades)) {
            if ((sent ? t.from : t.to).equals(me.uuid)) {
                mine.add(t);
            }
        }
        int rows = q.rows(10);
        List<Object> list = new ArrayList<>();
        for (Store.GiftTrade t : Req.page(mine, q.page(), rows)) {
            Store.User from = q.s.users.get(t.from);
            Store.User to = q.s.users.get(t.to);
            Store.Gift g = q.s.gift(String.valueOf(t.giftId));
            list.add(m("id", t.id, "fkMobileZsr", t.from, "userNameZsr", Views.name(from), "headImgUrlSmallZsr", Views.head(from),
                    "fkMobileReceive", t.to, "userNameReceive", Views.name(to), "headImgUrlSmallReceive", Views.head(to),
                    "giftName", g == null ? "" : g.giftName, "imgUrl", g == null ? "" : g.imgUrl,
                    "buyCount", t.buyCount, "buyNeedGold", g == null ? 0 : g.buyNeedGold, "spendGold", t.spendGold,
                    "fkBasicDataGiftId", t.giftId, "giftFrom", t.giftFrom, "creatTime", t.createTime));
        }
        return m("pageInfo", Req.pageInfo(mine, q.page(), rows, list));
    }

    /**
     * The bill's two lists: energy earned (direction 1) and gold spent (direction -1), each amount
     * without its sign (the app's bill puts "+" before income and "-" before spending); sumEnergy is
     * the list's total.
     */
    private static Object records(Req q, List<Store.Record> from, int direction, String amountKey, String descKey) {
        Store.User me = q.me();
        List<Store.Record> mine = new ArrayList<>();
        int sum = 0;
        for (Store.Record rec : Req.reversed(from)) {
            if (rec.user.equals(me.uuid) && rec.amount * direction > 0) {
                mine.add(rec);
                sum += rec.amount * direction;
            }
        }
        int rows = q.rows(10);
        List<Object> list = new ArrayList<>();
        for (Store.Record rec : Req.page(mine, q.page(), rows)) {
            list.add(m(amountKey, rec.amount * direction, descKey, rec.desc, "createTime", rec.createTime));
        }
        return m("sumEnergy", String.valueOf(sum), "pageInfo", Req.pageInfo(mine, q.page(), rows, list));
    }

    /** Withdraws yuan from the energy earned: the account's SMS code, an amount of 30 or more, enough energy. */
    private static Object withdraw(Req q) {
        Store.User me = q.me();
        int yuan = q.num("jinE", 0);
        if (yuan < MIN_WITHDRAWAL) {
            throw fail(10033, "提现金额不能少于" + MIN_WITHDRAWAL + "元");
        }
        if (q.str("zfbAccount").isEmpty()) {
            throw fail(10007, "请填写支付宝账号");
        }
        if (!UserCalls.checkSms(q.s, me.mobile, "txYzCode", q.str("yzCode"))) {
            throw fail(10003, "验证码错误");
        }
        if (yuan * ENERGY_PER_YUAN > me.energy) {
            throw fail(10032, "可提金额不足");
        }
        me.energy -= yuan * ENERGY_PER_YUAN;
        me.ktMoney = me.energy / (double) ENERGY_PER_YUAN;
        q.s.energyRecord(me.uuid, -yuan * ENERGY_PER_YUAN, "提现");
        Store.Withdrawal w = new Store.Withdrawal();
        w.id = q.s.newId();
        w.user = me.uuid;
        w.jinE = yuan;
        w.zfbAccount = q.str("zfbAccount");
        w.createTime = q.s.now();
        q.s.withdrawals.add(w);
        Store.Bill b = new Store.Bill();
        b.user = me.uuid;
        b.desc = "提现到支付宝";
        b.rmb = "-" + yuan;
        b.createTime = w.createTime;
        q.s.bills.add(b);
        return m("id", w.id, "jinE", yuan, "checkStatue", w.checkStatue);
    }

    /** Gold bought by a product id "...doudle_<gold>". */
    static int goldOf(String productId) {
        int i = productId.lastIndexOf('_');
        try {
            return i < 0 ? 0 : Integer.parseInt(productId.substring(i + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A recharge order, unpaid until the provider's notice; DATA carries what the pay SDKs are given. */
    private static Object order(Req q) {
        Store.User me = q.me();
        int gold = goldOf(q.str("productId"));
        if (gold <= 0) {
            throw fail(10008, "商品不存在");
        }
        Store.Order o = new Store.Order();
        o.id = q.s.newId();
        o.user = me.uuid;
        o.productId = q.str("productId");
        o.payWay = q.str("payWay");
        o.goldCount = gold;
        o.createTime = q.s.now();
        q.s.orders.add(o);
        q.statue = "SUCCESS"; // the recharge screens take an order by this word
        String tradeNo = "ORD" + o.id;
        String nonce = q.s.hex(32);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        return m("payOrder", m("id", o.id, "goldCount", gold, "orderNo", tradeNo, "productId", o.productId),
                "payInfo", "out_trade_no=" + tradeNo + "&subject=" + gold + "&total_amount=" + (gold / 100.0),
                "wXPayInfo", m("appid", "", "partnerid", "", "prepayid", tradeNo, "noncestr", nonce,
                        "timestamp", timestamp, "package", "Sign=WXPay", "packageX", "Sign=WXPay", "sign", q.s.hex(32)));
    }

    static boolean complete(Store s, int orderId) {
        for (Store.Order o : s.orders) {
            if (o.id == orderId && !o.paid) {
                o.paid = true;
                Store.User u = s.users.get(o.user);
                if (u != null) {
                    u.gold += o.goldCount;
                    s.goldRecord(u.uuid, o.goldCount, "充值");
                    Store.Bill b = new Store.Bill();
                    b.user = u.uuid;
                    b.desc = "充值" + o.goldCount + "兜金";
                    b.rmb = String.valueOf(o.goldCount / 100.0);
                    b.createTime = s.now();
                    s.bills.add(b);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The certification result must be verified with the provider's keys, which can't be had;
     * so no certification passes (the certification stand-in refuses as well).
     */
    private static Object certificationResult(Req q) {
        Store.User me = q.me();
        String owner = q.s.certifications.get(q.str("bizNo"));
        if (owner == null || !owner.equals(me.uuid)) {
            throw fail(10008, "认证记录不存在");
        }
        throw fail(10030, "认证未通过");
    }
}
