/*
 * Maps this module's Android layout resource ids to the generated ViewDataBinding classes that the
 * data binding library asks for. getDataBinder turns a resource id into a dense local index
 * through a static SparseIntArray, rejects a root view without a tag, and sends the index to one
 * of two bind methods by its block of 50. Each case then checks the root view's tag against one
 * fixed string and constructs the matching binding. InnerLayoutIdLookup maps a tag string back to
 * a resource id, and InnerBrLookup turns bindable-property ids into names. All lookup state lives
 * in static tables that are filled once during class initialisation and only read afterwards by
 * the methods shown, and collectDependencies adds the library's base-adapters mapper.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.databinding2.ActionItemBinding;
import app.databinding2.ActionPanelBinding;
import app.databinding2.ActivityBodyBinding;
import app.databinding2.ActivityChallengeBinding;
import app.databinding2.ActivityDialogPolicyBinding;
import app.databinding2.ActivityEvvitraBinding;
import app.databinding2.ActivityGetCoinBinding;
import app.databinding2.ActivityGetCoinFirstBinding;
import app.databinding2.ActivityGoodBinding;
import app.databinding2.ActivityInviteShareBinding;
import app.databinding2.ActivityMessageListBinding;
import app.databinding2.ActivityNinePanBinding;
import app.databinding2.ActivityOrderListBinding;
import app.databinding2.ActivitySecretGiftBinding;
import app.databinding2.ActivitySettingBinding;
import app.databinding2.ActivitySleepRiseTipsBinding;
import app.databinding2.ActivityTurntableBinding;
import app.databinding2.ActivityWelcomeBinding;
import app.databinding2.ActivityWelfareBinding;
import app.databinding2.AdBinding;
import app.databinding2.ButtonPanelBinding;
import app.databinding2.CardItemBinding;
import app.databinding2.CompletedTaskBinding;
import app.databinding2.ContentLayoutBinding;
import app.databinding2.DetailBinding;
import app.databinding2.DetailPanelBinding;
import app.databinding2.DialogButtonsBinding;
import app.databinding2.DialogTitleTwoChooseBinding;
import app.databinding2.EditableTaskBinding;
import app.databinding2.FloatWindowBinding;
import app.databinding2.FragmentTaskBinding;
import app.databinding2.FragmentTaskHighBinding;
import app.databinding2.FragmentTaskHighVerifyBinding;
import app.databinding2.FragmentTaskHighWaitBinding;
import app.databinding2.GreenActivityAwardBinding;
import app.databinding2.GreenActivityNinePanBinding;
import app.databinding2.GreenFragmentReadBinding;
import app.databinding2.HomeBinding2;
import app.databinding2.HomeItemBinding;
import app.databinding2.IconLabelBinding;
import app.databinding2.ImageButtonBinding2;
import app.databinding2.InfoPanelBindingImpl;
import app.databinding2.ItemCardBinding;
import app.databinding2.ItemCashBinding;
import app.databinding2.ItemClickBinding;
import app.databinding2.ItemDailyActBinding;
import app.databinding2.ItemGoodHeaderBinding;
import app.databinding2.ItemHighTaskBinding;
import app.databinding2.ItemIconActNineBinding;
import app.databinding2.ItemPlayBinding;
import app.databinding2.ItemTitleBindingImpl;
import app.databinding2.ListItemBinding2;
import app.databinding2.ListItemBinding3;
import app.databinding2.ListPanelBinding;
import app.databinding2.LoadingItemBinding;
import app.databinding2.LoginBinding;
import app.databinding2.MyTaskTabItemBinding;
import app.databinding2.OrderPlaceBinding;
import app.databinding2.PageBinding;
import app.databinding2.PersonDataBinding;
import app.databinding2.PhotoItemBindingImpl;
import app.databinding2.PickerChangeListener;
import app.databinding2.ProfileBinding2;
import app.databinding2.ProfileInfoBindingImpl;
import app.databinding2.ReInstateBinding;
import app.databinding2.RedeemCodeBinding;
import app.databinding2.RefreshListBinding3;
import app.databinding2.RewardTaskBinding;
import app.databinding2.SearchBarBinding;
import app.databinding2.ShowImageBinding;
import app.databinding2.StatusPanelBinding;
import app.databinding2.StreamerBindingImpl;
import app.databinding2.StreamerCardBindingImpl;
import app.databinding2.TabBarBinding2;
import app.databinding2.TabHostBinding;
import app.databinding2.TabHostBinding2;
import app.databinding2.TabLayoutBinding;
import app.databinding2.TaskClassifyItemBinding;
import app.databinding2.TaskDetailBinding;
import app.databinding2.TaskTabItemBinding;
import app.main.core.databinding.WebActivityBinding;
import app.databinding2.WaitVideoBinding;
import app.databinding2.WebPageBinding2;
import app.main.core.databinding2.AddrItemBinding;
import app.main.core.databinding2.MsgItemBinding;
import app.main.core.databinding2.ThreeMaoBinding;
import app.main.core.databinding2.ThreeMaoItemBinding;
import core.main.app.databinding.FeedBackBinding;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields, so every instance behaves the same and every lookup goes
 * through the static tables. Adding a layout takes four matching edits: a LAYOUT_* constant, a put
 * in the sparse table with that number, a case in the bind method whose group the number falls in,
 * and a tag entry in InnerLayoutIdLookup. If any one of these is left out, the layout either
 * returns null or throws on a valid tag.
 */
public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Local indexes run densely from 1 to 88 with no gaps. 0 is never used, because
     * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not a layout
     * of this module". These constants are only used as switch labels. The static block below
     * writes the same numbers as literals, so renumbering a constant here without changing its
     * literal there silently sends that layout to a different case.
     */
    private static final int LAYOUT_ACTIVITYABOUTUS = 1;
    /**
     * Only the value of each constant selects a case. For example, the sparse table stores 2 for
     * R.layout.add_address_activity, and case 2 checks the tag layout/activity_add_address_0.
     */
    private static final int LAYOUT_ACTIVITYADDADDRESS = 2;
    private static final int LAYOUT_ACTIVITYADDRLIST = 3;
    private static final int LAYOUT_ACTIVITYBODY = 4;
    private static final int LAYOUT_ACTIVITYCHALLENGE = 5;
    private static final int LAYOUT_ACTIVITYCLOSEDIALOG = 6;
    private static final int LAYOUT_ACTIVITYCONGRATULATIONPRIZE = 7;
    private static final int LAYOUT_ACTIVITYDIALOGPOLICY = 8;
    private static final int LAYOUT_ACTIVITYDOUBLECARD = 9;
    private static final int LAYOUT_ACTIVITYFEEDBACK = 10;
    private static final int LAYOUT_ACTIVITYGETCASH = 11;
    private static final int LAYOUT_ACTIVITYGETCOIN = 12;
    private static final int LAYOUT_ACTIVITYGETCOINFIRST = 13;
    private static final int LAYOUT_ACTIVITYGOOD = 14;
    private static final int LAYOUT_ACTIVITYHIGHTASKDETAIL = 15;
    private static final int LAYOUT_ACTIVITYINPUTINVITECODE = 16;
    private static final int LAYOUT_ACTIVITYINVITESHARE = 17;
    private static final int LAYOUT_ACTIVITYLOGIN = 18;
    private static final int LAYOUT_ACTIVITYLOGINMOBILE = 19;
    private static final int LAYOUT_ACTIVITYMESSAGEDETAIL = 20;
    private static final int LAYOUT_ACTIVITYMESSAGELIST = 21;
    private static final int LAYOUT_ACTIVITYMYHIGHTASK = 22;
    private static final int LAYOUT_ACTIVITYNEWREDBAG = 23;
    private static final int LAYOUT_ACTIVITYNEWREGREDBAG = 24;
    private static final int LAYOUT_ACTIVITYNINEPAN = 25;
    private static final int LAYOUT_ACTIVITYORDERDETAIL = 26;
    private static final int LAYOUT_ACTIVITYORDERLIST = 27;
    private static final int LAYOUT_ACTIVITYPERSONDATA = 28;
    private static final int LAYOUT_ACTIVITYREINSTATE = 29;
    private static final int LAYOUT_ACTIVITYSECRETGIFT = 30;
    private static final int LAYOUT_ACTIVITYSETTING = 31;
    private static final int LAYOUT_ACTIVITYSHOWIMAGE = 32;
    private static final int LAYOUT_ACTIVITYSLEEPRISE = 33;
    private static final int LAYOUT_ACTIVITYSLEEPRISETIPS = 34;
    private static final int LAYOUT_ACTIVITYSLEEPRISEWARN = 35;
    private static final int LAYOUT_ACTIVITYTHREEMAO = 36;
    private static final int LAYOUT_ACTIVITYTOREINSTATE = 37;
    private static final int LAYOUT_ACTIVITYTOP = 38;
    private static final int LAYOUT_ACTIVITYTURNTABLE = 39;
    /**
     * The name of this constant differs from the tag its case checks, layout/activity_evvitra_0.
     * Dispatch reads only the value 40, so the name has no effect at run time.
     */
    private static final int LAYOUT_ACTIVITYVLION = 40;
    private static final int LAYOUT_ACTIVITYWAITVIDEO = 41;
    private static final int LAYOUT_ACTIVITYWEB = 42;
    private static final int LAYOUT_ACTIVITYWELCOME = 43;
    private static final int LAYOUT_ACTIVITYWELFARE = 44;
    private static final int LAYOUT_DIALOGTITLETWOCHOOSE = 45;
    private static final int LAYOUT_DIALOGTWOCHOOSE = 46;
    private static final int LAYOUT_FLOATWINDOW = 47;
    private static final int LAYOUT_FRAGMENTHOME = 48;
    private static final int LAYOUT_FRAGMENTPROFILE = 49;
    /**
     * 50 is the last index of the first group, since (50 - 1) / 50 = 0, so this layout is built by
     * bindFirstGroup.
     */
    private static final int LAYOUT_FRAGMENTRECREATION = 50;
    /**
     * 51 is the first index of the second group, since (51 - 1) / 50 = 1, so from here on the
     * cases live in bindSecondGroup. Moving a constant across this boundary means moving its case
     * to the other method as well.
     */
    private static final int LAYOUT_FRAGMENTTASK = 51;
    private static final int LAYOUT_FRAGMENTTASKEVERY = 52;
    private static final int LAYOUT_FRAGMENTTASKHIGH = 53;
    private static final int LAYOUT_FRAGMENTTASKHIGHNOTACCESS = 54;
    private static final int LAYOUT_FRAGMENTTASKHIGHRECEIVE = 55;
    private static final int LAYOUT_FRAGMENTTASKHIGHVERIFY = 56;
    private static final int LAYOUT_FRAGMENTTASKHIGHWAIT = 57;
    private static final int LAYOUT_FRAGMENTTASKHIGHWAITRECEIVE = 58;
    private static final int LAYOUT_FRAGMENTTASKNEW = 59;
    private static final int LAYOUT_GREENACTIVITYAWARD = 60;
    private static final int LAYOUT_GREENACTIVITYNINEPAN = 61;
    private static final int LAYOUT_GREENACTIVITYTOP = 62;
    private static final int LAYOUT_GREENFRAGMENTHEALTH = 63;
    private static final int LAYOUT_GREENFRAGMENTHOME = 64;
    private static final int LAYOUT_GREENFRAGMENTPROFILE = 65;
    private static final int LAYOUT_GREENFRAGMENTREAD = 66;
    private static final int LAYOUT_ITEMADDRESS = 67;
    private static final int LAYOUT_ITEMBANNERACT = 68;
    private static final int LAYOUT_ITEMCASH = 69;
    private static final int LAYOUT_ITEMDAILYACT = 70;
    private static final int LAYOUT_ITEMFRIEND = 71;
    private static final int LAYOUT_ITEMGOOD = 72;
    private static final int LAYOUT_ITEMGOODHEADER = 73;
    private static final int LAYOUT_ITEMHIGHTASK = 74;
    private static final int LAYOUT_ITEMHIGHTASKDETAIL = 75;
    private static final int LAYOUT_ITEMHIGHTASKDETAILEDIT = 76;
    private static final int LAYOUT_ITEMHOMESMALLBANNER = 77;
    private static final int LAYOUT_ITEMICONACT = 78;
    private static final int LAYOUT_ITEMICONACTNINE = 79;
    private static final int LAYOUT_ITEMMESSAGE = 80;
    private static final int LAYOUT_ITEMORDER = 81;
    private static final int LAYOUT_ITEMPLAY = 82;
    private static final int LAYOUT_MYTASKTABITEM = 83;
    private static final int LAYOUT_PAGERITEMIMAGE = 84;
    private static final int LAYOUT_TABITEM = 85;
    private static final int LAYOUT_TASKCLASSIFYITEM = 86;
    private static final int LAYOUT_TASKTABITEM = 87;
    /**
     * This is the highest index in use. A new layout would take 89, which still falls in group 1
     * because (89 - 1) / 50 = 1, so its case would go in bindSecondGroup.
     */
    private static final int LAYOUT_INFOPANEL = 88;
    /**
     * Keyed by R.layout resource id, valued by the local index 1..88. The initial capacity of 88
     * equals the number of entries, so filling the table never grows the backing arrays. Since it
     * is public and mutable, a put from outside would change which binding any caller gets.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(88);
    static {
        // These puts run once, when the class is first initialised, before any method can read the
        // table. SparseIntArray keeps its keys sorted and inserts each put in order, so the
        // resource ids need not be added in any particular order, and get is a binary search. A
        // second put for the same resource id replaces the earlier index instead of adding an
        // entry, which would leave the earlier case unreachable through getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_massage_list, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_address_activity, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.addr_list_activity, 3);
        // R.layout.stats_layout gets index 4. (4 - 1) / 50 = 0 routes it to bindFirstGroup, where
        // case 4 checks layout/activity_body_0 and builds an ActivityBodyBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stats_layout, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bonus_detail, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_close_dialog, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_congratulation_prize, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_policy, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parking_ad_big_screen, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_cash, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamer_layout, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_coin_first, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_banner, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_high_task_detail, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_invite_code, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_share, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_mobile, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_detail, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_header, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_high_task, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_click_binding_base, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_button, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nine_luck_pan, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_place, 26);
        // R.layout.list maps to 27, whose case checks layout/activity_order_list_0. The resource
        // name and the tag name are independent of each other. For a tag resolved by getLayoutId
        // to reach its own case, this pairing must agree with InnerLayoutIdLookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.person_info, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reinstate, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.draft, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_image_layout, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sleep_history, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sleep_tips, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sleep_rise_warn, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_three_mao, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_to_re_instate, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_bar, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.luckpan, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_evvitra, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wait_video, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streamer_feed, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_title_two_choose, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_two_choose, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.float_window, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_targets, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home, 49);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_content, 50);
        // Index 51 routes R.layout.fragment_task_tab to bindSecondGroup, while the 50 given to
        // R.layout.main_content just above stays in bindFirstGroup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_tab, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_high_task, 53);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editable_task, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.completed_task, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auditing_task, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.high_task_list, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_task, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refresh_list, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scroll_images, 60);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.luck_wheel, 61);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_register, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refresh_scroll, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_page, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlay, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.addr_item, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.three_mao, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.summary, 69);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_daily_act, 70);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend, 71);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_item, 72);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_good_header, 73);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item, 74);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_high_task_detail, 75);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_high_task_detail_edit, 76);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info, 77);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.three_mao_item, 78);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sketch_panel, 79);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_item, 80);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_card, 81);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_play, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_tab, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_item_image, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_item, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_classify_item, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_tab_item, 87);
        // This is the last put. After it the table holds 88 entries, the same as the capacity
        // given at construction.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_panel, 88);
    }
    /**
     * Builds the binding for local indexes 1..50. The caller passes the index already translated
     * from the resource id, along with the root view's tag. Each case compares that tag with one
     * fixed string and, on a match, constructs the binding from the given component and view. A
     * wrong tag throws IllegalArgumentException naming the layout and the tag received. An index
     * with no case leaves the switch and returns null. A direct call skips getDataBinder's null
     * check, so a null tag here reaches the throw with "Received: null".
     */
    public final ViewDataBinding bindFirstGroup(DataBindingComponent component, View view,
                                                int localizedLayoutId, Object tag) {
        // The switch labels are compile-time constants, so a value cannot appear twice without a
        // compile error. Each case block either returns or throws, so none falls through into the
        // next.
        switch(localizedLayoutId) {
            case LAYOUT_ACTIVITYABOUTUS: {
                // The literal sits on the left of equals, so a tag that is not a String, or is a
                // different string, compares false and leads to the throw below. It never causes a
                // ClassCastException or NullPointerException here.
                if ("layout/activity_about_us_0".equals(tag)) {
                    // Example: R.layout.activity_massage_list maps to 1 in the sparse table, (1 -
                    // 1) / 50 = 0 sends it here, and with the tag layout/activity_about_us_0 the
                    // result is an ActionItemBinding.
                    return new ActionItemBinding(component, view);
                }
                // A layout this module knows, but whose root carries some other tag, fails here
                // with an exception instead of returning null. String concatenation prints the
                // received tag through its toString, or as null.
                throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYADDADDRESS: {
                if ("layout/activity_add_address_0".equals(tag)) {
                    return new PickerChangeListener(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_address is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYADDRLIST: {
                if ("layout/activity_addr_list_0".equals(tag)) {
                    return new ListPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_addr_list is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYBODY: {
                if ("layout/activity_body_0".equals(tag)) {
                    return new ActivityBodyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_body is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYCHALLENGE: {
                if ("layout/activity_challenge_0".equals(tag)) {
                    return new ActivityChallengeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_challenge is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYCLOSEDIALOG: {
                if ("layout/activity_close_dialog_0".equals(tag)) {
                    // The case alone decides which class is constructed, and the class name need
                    // not resemble the tag. Here the tag activity_close_dialog builds a
                    // StreamerCardBindingImpl.
                    return new StreamerCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_close_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYCONGRATULATIONPRIZE: {
                if ("layout/activity_congratulation_prize_0".equals(tag)) {
                    return new StreamerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_congratulation_prize is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYDIALOGPOLICY: {
                if ("layout/activity_dialog_policy_0".equals(tag)) {
                    return new ActivityDialogPolicyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_dialog_policy is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYDOUBLECARD: {
                if ("layout/activity_double_card_0".equals(tag)) {
                    return new AdBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_double_card is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYFEEDBACK: {
                if ("layout/activity_feed_back_0".equals(tag)) {
                    // FeedBackBinding comes from the core.main.app.databinding package, while most
                    // cases construct classes from app.databinding2. This mapper builds bindings
                    // from several packages, and each one is named by its import.
                    return new FeedBackBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYGETCASH: {
                if ("layout/activity_get_cash_0".equals(tag)) {
                    return new ContentLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_get_cash is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYGETCOIN: {
                if ("layout/activity_get_coin_0".equals(tag)) {
                    return new ActivityGetCoinBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_get_coin is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYGETCOINFIRST: {
                if ("layout/activity_get_coin_first_0".equals(tag)) {
                    return new ActivityGetCoinFirstBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_get_coin_first is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYGOOD: {
                if ("layout/activity_good_0".equals(tag)) {
                    return new ActivityGoodBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_good is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYHIGHTASKDETAIL: {
                if ("layout/activity_high_task_detail_0".equals(tag)) {
                    return new TaskDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_high_task_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYINPUTINVITECODE: {
                if ("layout/activity_input_invite_code_0".equals(tag)) {
                    return new RedeemCodeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_input_invite_code is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYINVITESHARE: {
                if ("layout/activity_invite_share_0".equals(tag)) {
                    return new ActivityInviteShareBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_invite_share is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYLOGIN: {
                if ("layout/activity_login_0".equals(tag)) {
                    return new LoadingItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYLOGINMOBILE: {
                if ("layout/activity_login_mobile_0".equals(tag)) {
                    return new LoginBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login_mobile is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMESSAGEDETAIL: {
                if ("layout/activity_message_detail_0".equals(tag)) {
                    // The tag activity_message_detail builds a ProfileInfoBindingImpl. Renaming
                    // either side only matters if the tag string in this case and in
                    // InnerLayoutIdLookup stays identical.
                    return new ProfileInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMESSAGELIST: {
                if ("layout/activity_message_list_0".equals(tag)) {
                    return new ActivityMessageListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_message_list is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMYHIGHTASK: {
                if ("layout/activity_my_high_task_0".equals(tag)) {
                    return new TabHostBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_high_task is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYNEWREDBAG: {
                if ("layout/activity_new_red_bag_0".equals(tag)) {
                    return new ItemClickBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_new_red_bag is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYNEWREGREDBAG: {
                if ("layout/activity_new_reg_red_bag_0".equals(tag)) {
                    return new ImageButtonBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_new_reg_red_bag is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYNINEPAN: {
                if ("layout/activity_nine_pan_0".equals(tag)) {
                    return new ActivityNinePanBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_nine_pan is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYORDERDETAIL: {
                if ("layout/activity_order_detail_0".equals(tag)) {
                    return new OrderPlaceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYORDERLIST: {
                if ("layout/activity_order_list_0".equals(tag)) {
                    return new ActivityOrderListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYPERSONDATA: {
                if ("layout/activity_person_data_0".equals(tag)) {
                    return new PersonDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_person_data is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYREINSTATE: {
                if ("layout/activity_re_instate_0".equals(tag)) {
                    return new ReInstateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_re_instate is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSECRETGIFT: {
                if ("layout/activity_secret_gift_0".equals(tag)) {
                    return new ActivitySecretGiftBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_secret_gift is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSETTING: {
                if ("layout/activity_setting_0".equals(tag)) {
                    return new ActivitySettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSHOWIMAGE: {
                if ("layout/activity_show_image_0".equals(tag)) {
                    return new ShowImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_show_image is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSLEEPRISE: {
                if ("layout/activity_sleep_rise_0".equals(tag)) {
                    return new ButtonPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sleep_rise is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSLEEPRISETIPS: {
                if ("layout/activity_sleep_rise_tips_0".equals(tag)) {
                    return new ActivitySleepRiseTipsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sleep_rise_tips is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSLEEPRISEWARN: {
                if ("layout/activity_sleep_rise_warn_0".equals(tag)) {
                    return new CardItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sleep_rise_warn is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYTHREEMAO: {
                if ("layout/activity_three_mao_0".equals(tag)) {
                    return new DetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_three_mao is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYTOREINSTATE: {
                if ("layout/activity_to_re_instate_0".equals(tag)) {
                    return new StatusPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_to_re_instate is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYTOP: {
                if ("layout/activity_top_0".equals(tag)) {
                    return new TabLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_top is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYTURNTABLE: {
                if ("layout/activity_turntable_0".equals(tag)) {
                    return new ActivityTurntableBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_turntable is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYVLION: {
                if ("layout/activity_evvitra_0".equals(tag)) {
                    return new ActivityEvvitraBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_evvitra is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYWAITVIDEO: {
                if ("layout/activity_wait_video_0".equals(tag)) {
                    return new WaitVideoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_wait_video is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYWEB: {
                if ("layout/activity_web_0".equals(tag)) {
                    // WebActivityBinding is imported from app.main.core.databinding, which is a
                    // different package from the app.main.core.databinding2 classes used in the
                    // second group.
                    return new WebActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYWELCOME: {
                if ("layout/activity_welcome_0".equals(tag)) {
                    return new ActivityWelcomeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYWELFARE: {
                if ("layout/activity_welfare_0".equals(tag)) {
                    return new ActivityWelfareBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_welfare is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGTITLETWOCHOOSE: {
                if ("layout/dialog_title_two_choose_0".equals(tag)) {
                    return new DialogTitleTwoChooseBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_title_two_choose is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGTWOCHOOSE: {
                if ("layout/dialog_two_choose_0".equals(tag)) {
                    return new DialogButtonsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_two_choose is invalid. Received: " + tag);
            }
            case LAYOUT_FLOATWINDOW: {
                if ("layout/float_window_0".equals(tag)) {
                    return new FloatWindowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for float_window is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTHOME: {
                if ("layout/fragment_home_0".equals(tag)) {
                    return new PageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPROFILE: {
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new HomeBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTRECREATION: {
                if ("layout/fragment_recreation_0".equals(tag)) {
                    return new HomeItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_recreation is invalid. Received: " + tag);
            }
        }
        // A case exists for every index from 1 through 50. So through getDataBinder this line is
        // reached only by indexes outside that range, which getDataBinder never sends here. Only a
        // direct call with such an index gets null.
        return null;
    }
    /**
     * Handles local indexes 51..88, the second group. Room remains up to 100. An index of 101
     * would compute group 2, which getDataBinder has no case for, so a third method and case would
     * be needed.
     */
    public final ViewDataBinding bindSecondGroup(DataBindingComponent component, View view,
                                                 int localizedLayoutId, Object tag) {
        // Follows the same pattern as bindFirstGroup: there is one case per index 51..88, each
        // checks its fixed tag before constructing the binding, and a mismatched tag is thrown as
        // IllegalArgumentException.
        switch(localizedLayoutId) {
            // Example: a view inflated from R.layout.fragment_task_tab resolves to 51, (51 - 1) /
            // 50 = 1 routes it here, and the tag layout/fragment_task_0 yields a TabBarBinding2.
            case LAYOUT_FRAGMENTTASK: {
                if ("layout/fragment_task_0".equals(tag)) {
                    return new TabBarBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_task is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTTASKEVERY: {
                if ("layout/fragment_task_every_0".equals(tag)) {
                    return new FragmentTaskBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_task_every is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTTASKHIGH: {
                if ("layout/fragment_task_high_0".equals(tag)) {
                    return new FragmentTaskHighBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_task_high is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTTASKHIGHNOTACCESS: {
                if ("layout/fragment_task_high_not_access_0".equals(tag)) {
                    return new EditableTaskBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_task_high_not_access is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTTASKHIGHRECEIVE: {
                if ("layout/fragment_task_high_receive_0".equals(tag)) {
                    return new CompletedTaskBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_task_high_receive is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTTASKHIGHVERIFY: {
                if ("layout/fragment_task_high_verify_0".equals(tag)) {
                    return new FragmentTaskHighVerifyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_task_high_verify is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTTASKHIGHWAIT: {
                if ("layout/fragment_task_high_wait_0".equals(tag)) {
                    return new FragmentTaskHighWaitBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_task_high_wait is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTTASKHIGHWAITRECEIVE: {
                if ("layout/fragment_task_high_wait_receive_0".equals(tag)) {
                    return new RewardTaskBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_task_high_wait_receive is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTTASKNEW: {
                if ("layout/fragment_task_new_0".equals(tag)) {
                    return new RefreshListBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_task_new is invalid. Received: " + tag);
            }
            case LAYOUT_GREENACTIVITYAWARD: {
                if ("layout/green_activity_award_0".equals(tag)) {
                    return new GreenActivityAwardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for green_activity_award is invalid. Received: " + tag);
            }
            case LAYOUT_GREENACTIVITYNINEPAN: {
                if ("layout/green_activity_nine_pan_0".equals(tag)) {
                    return new GreenActivityNinePanBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for green_activity_nine_pan is invalid. Received: " + tag);
            }
            case LAYOUT_GREENACTIVITYTOP: {
                if ("layout/green_activity_top_0".equals(tag)) {
                    return new TabHostBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for green_activity_top is invalid. Received: " + tag);
            }
            case LAYOUT_GREENFRAGMENTHEALTH: {
                if ("layout/green_fragment_health_0".equals(tag)) {
                    return new DetailPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for green_fragment_health is invalid. Received: " + tag);
            }
            case LAYOUT_GREENFRAGMENTHOME: {
                if ("layout/green_fragment_home_0".equals(tag)) {
                    return new WebPageBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for green_fragment_home is invalid. Received: " + tag);
            }
            case LAYOUT_GREENFRAGMENTPROFILE: {
                if ("layout/green_fragment_profile_0".equals(tag)) {
                    return new ProfileBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for green_fragment_profile is invalid. Received: " + tag);
            }
            case LAYOUT_GREENFRAGMENTREAD: {
                if ("layout/green_fragment_read_0".equals(tag)) {
                    return new GreenFragmentReadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for green_fragment_read is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMADDRESS: {
                if ("layout/item_address_0".equals(tag)) {
                    // AddrItemBinding and the other app.main.core.databinding2 classes used below
                    // are built with the same component and view arguments as the rest.
                    return new AddrItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMBANNERACT: {
                if ("layout/item_banner_act_0".equals(tag)) {
                    return new ThreeMaoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_banner_act is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCASH: {
                if ("layout/item_cash_0".equals(tag)) {
                    return new ItemCashBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cash is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMDAILYACT: {
                if ("layout/item_daily_act_0".equals(tag)) {
                    return new ItemDailyActBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_daily_act is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMFRIEND: {
                if ("layout/item_friend_0".equals(tag)) {
                    return new ItemTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_friend is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMGOOD: {
                if ("layout/item_good_0".equals(tag)) {
                    return new ListItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_good is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMGOODHEADER: {
                if ("layout/item_good_header_0".equals(tag)) {
                    return new ItemGoodHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_good_header is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMHIGHTASK: {
                if ("layout/item_high_task_0".equals(tag)) {
                    return new ItemHighTaskBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_high_task is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMHIGHTASKDETAIL: {
                if ("layout/item_high_task_detail_0".equals(tag)) {
                    return new ActionPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_high_task_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMHIGHTASKDETAILEDIT: {
                if ("layout/item_high_task_detail_edit_0".equals(tag)) {
                    return new SearchBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_high_task_detail_edit is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMHOMESMALLBANNER: {
                if ("layout/item_home_small_banner_0".equals(tag)) {
                    return new ListItemBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_small_banner is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMICONACT: {
                if ("layout/item_icon_act_0".equals(tag)) {
                    return new ThreeMaoItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_icon_act is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMICONACTNINE: {
                if ("layout/item_icon_act_nine_0".equals(tag)) {
                    return new ItemIconActNineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_icon_act_nine is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMMESSAGE: {
                if ("layout/item_message_0".equals(tag)) {
                    return new MsgItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMORDER: {
                if ("layout/item_order_0".equals(tag)) {
                    return new ItemCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPLAY: {
                if ("layout/item_play_0".equals(tag)) {
                    return new ItemPlayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_play is invalid. Received: " + tag);
            }
            case LAYOUT_MYTASKTABITEM: {
                if ("layout/my_task_tab_item_0".equals(tag)) {
                    return new MyTaskTabItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for my_task_tab_item is invalid. Received: " + tag);
            }
            case LAYOUT_PAGERITEMIMAGE: {
                if ("layout/pager_item_image_0".equals(tag)) {
                    return new PhotoItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pager_item_image is invalid. Received: " + tag);
            }
            case LAYOUT_TABITEM: {
                if ("layout/tab_item_0".equals(tag)) {
                    return new IconLabelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tab_item is invalid. Received: " + tag);
            }
            case LAYOUT_TASKCLASSIFYITEM: {
                if ("layout/task_classify_item_0".equals(tag)) {
                    return new TaskClassifyItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for task_classify_item is invalid. Received: " + tag);
            }
            // 87 falls in group (87 - 1) / 50 = 1, so it belongs in this
            // method.
            case LAYOUT_TASKTABITEM: {
                if ("layout/task_tab_item_0".equals(tag)) {
                    return new TaskTabItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for task_tab_item is invalid. Received: " + tag);
            }
            // Index 88 is the last case. (88 - 1) / 50 = 1, so this method holds 38 cases, 51
            // through 88.
            case LAYOUT_INFOPANEL: {
                if ("layout/info_panel_0".equals(tag)) {
                    return new InfoPanelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for info_panel is invalid. Received: " + tag);
            }
        }
        // Reached for any index outside 51..100 that has no case here. Through getDataBinder that
        // covers only 91..100, none of which are in the lookup table.
        return null;
    }

    /**
     * This is the entry point for a layout with a single root. It resolves the resource id to a
     * local index, rejects a known layout whose root has no tag, and then picks the bind method
     * from the index's block of 50. A resource id that this module does not know returns null,
     * which tells the caller that this mapper has no binding for it. A known id with the wrong tag
     * throws IllegalArgumentException from the bind method.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key. So any layout not put in the static
        // table gives 0 here, and that fails the check below.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known to belong to this module, so this method
            // never requires views from other layouts to carry a tag.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag cannot be matched to any case. This stops
                // it before dispatch instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are split into groups of 50 per binding method
            int groupId = (localizedLayoutId - 1) / 50;
            // Only groups 0 and 1 have cases: indexes 1..50 give 0 and 51..100 give 1. For
            // example, 14 gives (14 - 1) / 50 = 0, reaching bindFirstGroup, and 75 gives (75 - 1)
            // / 50 = 1, reaching bindSecondGroup.
            switch(groupId) {
                case 0: {
                    return bindFirstGroup(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    return bindSecondGroup(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached when the id is not in the table, or when an index above 100 produces a group
        // with no case.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup table is consulted, so views[0]
        // below is read only when at least one view is present.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. A known layout whose first root has no tag
            // throws the same RuntimeException as the single-view form.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    /**
     * Reverse lookup from a root-view tag string to its R.layout resource id. The value returned
     * is the resource id, not the 1..88 local index.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map. 0 is the same value returned for any
        // unknown tag, so callers cannot tell the two cases apart.
        if (tag == null) {
            return 0;
        }
        // The lookup is an exact match on the full tag string. For example, layout/item_play_0
        // gives R.layout.item_play, while a tag that differs only in its suffix gives null.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so a missing tag is turned
        // into 0 before the return converts the value to int.
        if (layoutId == null) {
            return 0;
        }
        return layoutId;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Turns a BR id into its name through InnerBrLookup: ids 0, 1 and 2 give _all, itemClick
        // and viewModel. SparseArray.get returns null for any other id, and that null is passed
        // straight back.
        return InnerBrLookup.sKeys.get(id);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added below. Each call returns a new list
        // holding a new mapper, so callers never share an instance through this method.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // DataBinderMapperImpl here is the androidx base-adapters mapper imported above, not a
        // class of this package. Listing it as a dependency lets the data binding runtime consult
        // that library mapper alongside this one.
        result.add(new DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the reverse of the tag checks in the bind methods. Each key is the string one case
     * compares against, and its value is the resource id that the sparse table maps to that case's
     * index. As a static nested class, it runs its static block on first access to the class,
     * which happens when getLayoutId reads sKeys, not when the outer class is initialised.
     */
    public static class InnerLayoutIdLookup {
        /**
         * With a capacity of 88, HashMap rounds its table up to 128 buckets, with a resize
         * threshold of 128 * 0.75 = 96. All 88 entries fit without rehashing, and about 8 more
         * could be added before the first resize.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);
        static {
            // Example round trip: layout/activity_about_us_0 gives R.layout.activity_massage_list,
            // the sparse table maps that to 1, and case 1 in bindFirstGroup checks this same
            // string. Changing a tag here without changing its case, or the other way round,
            // breaks that round trip.
            sKeys.put("layout/activity_about_us_0", R.layout.activity_massage_list);
            sKeys.put("layout/activity_add_address_0", R.layout.add_address_activity);
            sKeys.put("layout/activity_addr_list_0", R.layout.addr_list_activity);
            sKeys.put("layout/activity_body_0", R.layout.stats_layout);
            sKeys.put("layout/activity_challenge_0", R.layout.activity_bonus_detail);
            sKeys.put("layout/activity_close_dialog_0", R.layout.activity_close_dialog);
            sKeys.put("layout/activity_congratulation_prize_0", R.layout.activity_congratulation_prize);
            sKeys.put("layout/activity_dialog_policy_0", R.layout.activity_dialog_policy);
            sKeys.put("layout/activity_double_card_0", R.layout.parking_ad_big_screen);
            sKeys.put("layout/activity_feed_back_0", R.layout.activity_feedback);
            sKeys.put("layout/activity_get_cash_0", R.layout.activity_get_cash);
            sKeys.put("layout/activity_get_coin_0", R.layout.streamer_layout);
            sKeys.put("layout/activity_get_coin_first_0", R.layout.activity_get_coin_first);
            // The key names activity_good while the value is R.layout.page_banner. Only the
            // pairing matters: the sparse table also maps R.layout.page_banner to 14, and case 14
            // checks this exact tag.
            sKeys.put("layout/activity_good_0", R.layout.page_banner);
            sKeys.put("layout/activity_high_task_detail_0", R.layout.activity_high_task_detail);
            sKeys.put("layout/activity_input_invite_code_0", R.layout.activity_input_invite_code);
            sKeys.put("layout/activity_invite_share_0", R.layout.activity_invite_share);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_login_mobile_0", R.layout.activity_login_mobile);
            sKeys.put("layout/activity_message_detail_0", R.layout.activity_message_detail);
            sKeys.put("layout/activity_message_list_0", R.layout.list_header);
            sKeys.put("layout/activity_my_high_task_0", R.layout.activity_my_high_task);
            sKeys.put("layout/activity_new_red_bag_0", R.layout.item_click_binding_base);
            sKeys.put("layout/activity_new_reg_red_bag_0", R.layout.image_button);
            sKeys.put("layout/activity_nine_pan_0", R.layout.nine_luck_pan);
            sKeys.put("layout/activity_order_detail_0", R.layout.order_place);
            sKeys.put("layout/activity_order_list_0", R.layout.list);
            sKeys.put("layout/activity_person_data_0", R.layout.person_info);
            sKeys.put("layout/activity_re_instate_0", R.layout.activity_reinstate);
            sKeys.put("layout/activity_secret_gift_0", R.layout.draft);
            sKeys.put("layout/activity_setting_0", R.layout.setting_item);
            sKeys.put("layout/activity_show_image_0", R.layout.show_image_layout);
            sKeys.put("layout/activity_sleep_rise_0", R.layout.activity_sleep_history);
            sKeys.put("layout/activity_sleep_rise_tips_0", R.layout.activity_sleep_tips);
            sKeys.put("layout/activity_sleep_rise_warn_0", R.layout.activity_sleep_rise_warn);
            sKeys.put("layout/activity_three_mao_0", R.layout.activity_three_mao);
            sKeys.put("layout/activity_to_re_instate_0", R.layout.activity_to_re_instate);
            sKeys.put("layout/activity_top_0", R.layout.tab_bar);
            sKeys.put("layout/activity_turntable_0", R.layout.luckpan);
            sKeys.put("layout/activity_evvitra_0", R.layout.activity_evvitra);
            sKeys.put("layout/activity_wait_video_0", R.layout.activity_wait_video);
            sKeys.put("layout/activity_web_0", R.layout.activity_webview);
            sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
            sKeys.put("layout/activity_welfare_0", R.layout.streamer_feed);
            sKeys.put("layout/dialog_title_two_choose_0", R.layout.dialog_title_two_choose);
            sKeys.put("layout/dialog_two_choose_0", R.layout.dialog_two_choose);
            sKeys.put("layout/float_window_0", R.layout.float_window);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_targets);
            sKeys.put("layout/fragment_profile_0", R.layout.home);
            sKeys.put("layout/fragment_recreation_0", R.layout.main_content);
            sKeys.put("layout/fragment_task_0", R.layout.fragment_task_tab);
            sKeys.put("layout/fragment_task_every_0", R.layout.fragment_task);
            sKeys.put("layout/fragment_task_high_0", R.layout.fragment_high_task);
            sKeys.put("layout/fragment_task_high_not_access_0", R.layout.editable_task);
            sKeys.put("layout/fragment_task_high_receive_0", R.layout.completed_task);
            sKeys.put("layout/fragment_task_high_verify_0", R.layout.auditing_task);
            sKeys.put("layout/fragment_task_high_wait_0", R.layout.high_task_list);
            sKeys.put("layout/fragment_task_high_wait_receive_0", R.layout.reward_task);
            sKeys.put("layout/fragment_task_new_0", R.layout.refresh_list);
            sKeys.put("layout/green_activity_award_0", R.layout.scroll_images);
            sKeys.put("layout/green_activity_nine_pan_0", R.layout.luck_wheel);
            sKeys.put("layout/green_activity_top_0", R.layout.device_register);
            sKeys.put("layout/green_fragment_health_0", R.layout.refresh_scroll);
            sKeys.put("layout/green_fragment_home_0", R.layout.web_page);
            sKeys.put("layout/green_fragment_profile_0", R.layout.profile);
            sKeys.put("layout/green_fragment_read_0", R.layout.overlay);
            sKeys.put("layout/item_address_0", R.layout.addr_item);
            // Item tags lead into bindSecondGroup. R.layout.three_mao maps to 68, and case 68
            // checks layout/item_banner_act_0 before building a ThreeMaoBinding.
            sKeys.put("layout/item_banner_act_0", R.layout.three_mao);
            sKeys.put("layout/item_cash_0", R.layout.summary);
            sKeys.put("layout/item_daily_act_0", R.layout.item_daily_act);
            sKeys.put("layout/item_friend_0", R.layout.item_friend);
            sKeys.put("layout/item_good_0", R.layout.profile_item);
            sKeys.put("layout/item_good_header_0", R.layout.item_good_header);
            sKeys.put("layout/item_high_task_0", R.layout.item);
            sKeys.put("layout/item_high_task_detail_0", R.layout.item_high_task_detail);
            sKeys.put("layout/item_high_task_detail_edit_0", R.layout.item_high_task_detail_edit);
            sKeys.put("layout/item_home_small_banner_0", R.layout.item_info);
            sKeys.put("layout/item_icon_act_0", R.layout.three_mao_item);
            sKeys.put("layout/item_icon_act_nine_0", R.layout.sketch_panel);
            sKeys.put("layout/item_message_0", R.layout.msg_item);
            sKeys.put("layout/item_order_0", R.layout.item_card);
            sKeys.put("layout/item_play_0", R.layout.item_play);
            sKeys.put("layout/my_task_tab_item_0", R.layout.list_item_tab);
            sKeys.put("layout/pager_item_image_0", R.layout.pager_item_image);
            sKeys.put("layout/tab_item_0", R.layout.fragment_tab_item);
            sKeys.put("layout/task_classify_item_0", R.layout.task_classify_item);
            // The map holds 88 entries, one per LAYOUT_* constant, and that count
            // must stay equal to the number of cases in the two bind methods.
            sKeys.put("layout/task_tab_item_0", R.layout.task_tab_item);
            // A put with an existing key replaces its value. A repeated tag would therefore leave
            // the map with fewer entries than there are cases, and getLayoutId would return the
            // resource id from the later put.
            sKeys.put("layout/info_panel_0", R.layout.info_panel);
        }
    }

    /**
     * Maps BR ids, the integers the binding library assigns to bindable property names, back to
     * those names for convertBrIdToString. The capacity of 3 equals the number of puts, and the
     * block runs once on first access to this nested class.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(3);
        static {
            // The ids 0..2 are dense, and get on any other id, whether negative or above 2,
            // returns null. A new bindable name would need its own put here with its BR value.
            sKeys.put(0, "_all");
            sKeys.put(1, "itemClick");
            sKeys.put(2, "viewModel");
        }
    }
}
