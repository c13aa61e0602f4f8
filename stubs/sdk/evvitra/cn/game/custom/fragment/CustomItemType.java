// Stand-in for the evvitra game centre's CustomItemType: the section types of the custom game page and the extra that carries one section.
package evvitra.cn.game.custom.fragment;

public class CustomItemType {
    public static final String TYPE_USER = "user";
    public static final String TYPE_RECENT_LIST = "recent_list";
    public static final String TYPE_ALL_CATEGORY = "game_list";
    public static final String TYPE_COLUMN_HORIZONTAL = "column_horizontal";
    public static final String TYPE_COLUMN_VERTICAL = "column_vertical";
    public static final String TYPE_ONE_GAME = "one_game";
    public static final String TYPE_POPULARITY_RANKING = "popularity_ranking";
    public static final String TYPE_PURE_IMAGE = "pure_image";
    public static final String TYPE_PLACEHOLDER = "placeholder";
    public static final String TYPE_EMPTY = "empty";
    public static final String EXTRA_ITEM = "extra_item";
}
