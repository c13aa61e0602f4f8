/*
 * One callback delivers a Fragment to load; the other delivers a String code on failure.
 */
package evvitra.cn.news.interfaces;

import androidx.fragment.app.Fragment;

public interface LoadH5OrNativeInterface {
    
    void loadH5OrNative(Fragment fragment);
    
    void loadFail(String code);
}
