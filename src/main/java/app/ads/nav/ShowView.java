/*
 * Three no-argument callbacks: back, toBindPhone and toInviteCode.
 */
package app.ads.nav;

public interface ShowView {
    void back();

    void toBindPhone();

    void toInviteCode();
}
