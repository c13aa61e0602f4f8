/*
 * Four callbacks that report an address deleted or saved by id, plus back and onDoubleLogin.
 */
package app.ads.nav;

public interface WalletView {
    void back();

    void onAddressDeleted(int addressId);

    void onAddressSaved(String name, String phone, String address, int addressId);

    void onDoubleLogin();
}
