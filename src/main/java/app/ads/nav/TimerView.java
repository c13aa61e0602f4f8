/*
 * Six callbacks; only toAddressList carries data, a single int id.
 */
package app.ads.nav;

public interface TimerView {
    void back();

    void showDoubleLogin();

    void toAddAddress();

    void toAddressList(int id);

    void toBalancePay();

    void toPayResult();
}
