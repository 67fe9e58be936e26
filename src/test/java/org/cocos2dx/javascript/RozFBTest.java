/*
 * Calls each RozFB method and compares the lines logged under the event logger's tag, one line per
 * call in call order, with JSON parameters shown as Bundles.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RozFBTest extends GameTestBase {

    @Test
    public void everyCallReachesTheLogger() throws Exception {
        RozFB.RozSetUserID("u1");
        RozFB.RozClearUserID();
        RozFB.RozClearUserData();
        RozFB.RozLogEvent1("open");
        RozFB.RozLogEvent2("coins", 2.5f);
        RozFB.RozLogEvent3("shop", "{\"item\":\"sword\"}");
        RozFB.RozLogEvent4("spend", 10f, "{\"item\":\"shield\"}");
        RozFB.RozLogPurchase1(0.5f, "USD");
        RozFB.RozLogPurchase2(2f, "EUR", "{\"pack\":\"big\"}");
        // zip is given as a number and comes out as null in the logged user data, while the string
        // fields pass through in order.
        RozFB.RozSetUserData("{\"email\":\"a@b.c\",\"first_name\":\"Ann\",\"last_name\":\"Lee\",\"phone\":\"123\","
                + "\"dob\":\"19900101\",\"gender\":\"f\",\"city\":\"Pune\",\"state\":\"MH\",\"zip\":411001,\"country\":\"in\"}");
        assertEquals("setUserID u1\nclearUserID\nclearUserData\nlogEvent open\nlogEvent coins 2.5\n"
                + "logEvent shop Bundle[{item=sword}]\nlogEvent spend 10.0 Bundle[{item=shield}]\n"
                + "logPurchase 0.5 USD\nlogPurchase 2.0 EUR Bundle[{pack=big}]\n"
                + "setUserData [a@b.c, Ann, Lee, 123, 19900101, f, Pune, MH, null, in]\n", log("AppEventsLogger"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void purchaseInNoCurrencyThrows() {
        // The test expects a currency code that is not a real currency to make the purchase throw
        // IllegalArgumentException.
        RozFB.RozLogPurchase1(1f, "XYZW");
    }
}
