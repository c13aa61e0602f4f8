package app.ads.nav;

public interface ActivityView {

    public void showLoading();

    public void showResult(int density, int currentVersionCode, String downloadUrl);

    public void hideLoading();

    public void showMessage(String message, String detail);

    public void refresh();

    public void showEmpty();

    public void showError();

    public void dismiss();

}
