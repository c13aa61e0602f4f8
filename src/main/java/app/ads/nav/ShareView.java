/*
 * Address callbacks; editAddress passes every field plus an id and a default flag as int, while
 * selectAddress passes a single combined address string.
 */
package app.ads.nav;

public interface ShareView {
    void addAddress();

    void back();

    void editAddress(String name, String phone, String province, String city, String district, String address, int id, int defaultFlag);

    void onDoubleLogin();

    void selectAddress(String name, String phone, String address, int id);
}
