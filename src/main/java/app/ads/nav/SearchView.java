/*
 * Nine screen callbacks; buyProduct takes a product id and onBannerSelected receives an image list
 * with a selected index, while the rest take nothing.
 */
package app.ads.nav;

import java.util.ArrayList;

public interface SearchView {
    void back();

    void buyProduct(String id);

    void confirmPurchase();

    void confirmRestricted();

    void onBannerSelected(ArrayList<String> images, int index);

    void refreshPage();

    void showCheckIn();

    void showDoubleLogin();

    void showLoginPrompt();
}
