package app.ads.nav;

public interface DialogView {
    void showDialog();

    void back();

    void onConfirm();

    void showMessage(String message, String detail);

    void hideDialog();

    void refresh();
}
