package app.ads.nav;

import java.util.ArrayList;

public interface SearchView {
    void search(String query);

    void back();

    void onClear();

    void hideEmpty();

    void refresh();

    void showEmpty();

    void showHistory(ArrayList<String> list, int i);

    void clear();

    void onSearch();
}
